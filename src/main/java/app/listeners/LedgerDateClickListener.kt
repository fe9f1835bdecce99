package app.listeners

import android.view.View
import com.elmelin.utility.activities.LedgerActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Opens the date range picker of the ledger screen; DateRangeSelectedListener receives the range.
 */
class LedgerDateClickListener(private val activity: LedgerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setCalendarConstraints(CalendarConstraints.Builder().build())
        val picker = builder.build()
        // picker.toString() is unique per instance, so repeated opens do not reuse an old fragment
        // tag.
        picker.show(activity.supportFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener(DateRangeSelectedListener(activity))
    }
}
