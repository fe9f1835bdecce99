package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.EComReportActivity
import com.elmelin.utility.utils.statusFilterOptions
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Applies the tapped order status: the field shows its text and statusSelection keeps its number.
 */
class StatusSelectClickListener(
    private val activity: EComReportActivity, private val bsdStatus: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag is the row's Int index into statusFilterOptions, the list the sheet shows.
        val item = statusFilterOptions[v.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(item.text)
        activity.statusSelection = item.value.toInt()
        bsdStatus.dismiss()
    }
}
