/*
 * Handles confirmation of a date-range picker on the ledger screen. A range that ends before the
 * current moment is shown, stored as MM/dd/yyyy from and to dates, and the ledger is reloaded. Any
 * other range is rejected with an alert.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import com.elmelin.utility.R
import com.elmelin.utility.activities.LedgerActivity
import com.elmelin.utility.utils.formatDate
import com.elmelin.utility.utils.formatDateWithDefaults
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar

class DateRangeSelectedListener(private val activity: LedgerActivity) : MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
        val todayMillis = Calendar.getInstance().timeInMillis

        // Only the end of the range is checked against now; a null end counts as 0 and so always
        // passes.
        if ((selection.second ?: 0L) < todayMillis) {

            activity.findViewById<AppCompatTextView>(R.id.tvDateRange).text = "${formatDateWithDefaults(selection.first ?: 0L)} - ${formatDateWithDefaults(selection.second ?: 0L)}"

            activity.fromDate = (selection.first ?: 0L).formatDate("MM/dd/yyyy")
            activity.toDate = (selection.second ?: 0L).formatDate("MM/dd/yyyy")

            activity.loadLedger()
        } else {
            activity.alertDialog("You can not select a future date", {})
        }
    }
}
