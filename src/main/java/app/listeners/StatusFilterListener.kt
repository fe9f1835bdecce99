/*
 * Sets the history status filter from the tapped row and shows it in etStatus. The history is then
 * fetched again and the sheet is closed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RechargeHistoryActivity
import com.elmelin.utility.utils.processingStatuses
import com.google.android.material.bottomsheet.BottomSheetDialog

class StatusFilterListener(private val activity: RechargeHistoryActivity, private val bottomSheet: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag indexes processingStatuses and must be an Int within its range.
        activity.status = processingStatuses[view.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.status)
        // fetchHistory is called only after status has been updated.
        activity.fetchHistory()
        bottomSheet.dismiss()
    }
}
