package app.listeners

import android.widget.AutoCompleteTextView
import androidx.core.util.Pair
import com.elmelin.utility.R
import com.elmelin.utility.activities.EComReportActivity
import com.elmelin.utility.utils.formatDate
import com.elmelin.utility.utils.formatDateWithDefaults
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar

class DateRangeCallback(private val activity:EComReportActivity) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(response: Any?) {
        // A null end of the pair is read as 0L in every use below.
        val it = response as Pair<Long, Long>
        val timeInMillis = Calendar.getInstance().timeInMillis
        // The end is compared with the current instant, not the calendar day, so an end equal to
        // or later than now is refused.
        if((it.second ?: 0L) >= timeInMillis){
            activity.alertDialog("You can not select a future date", {

            })
        }else{
            activity.findViewById<AutoCompleteTextView>(R.id.etDate).setText(formatDateWithDefaults(it.first ?: 0L)+" - "+
                    formatDateWithDefaults(it.second ?: 0L))
            // The start date is written to statusFilter and the end date to dateRange.
            activity.statusFilter = formatDate(it.first ?: 0L, "MM/dd/yyyy")
            activity.dateRange = formatDate(it.second ?: 0L, "MM/dd/yyyy")
        }
    }
}
