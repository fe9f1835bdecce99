package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class BBPSStatusClickListener(
        private val activity: BBPSReportActivity, private val list: List<Any>,
        private val bsdStatus: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must be the row's Int index into list; a non-String entry fails the cast.
        val pos: Int = v.tag as Int
        activity.status = list[pos] as String
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.status)
        // The number field and consumerNumber are reset before fetchReports runs, so that fetch
        // filters by the picked status only.
        activity.findViewById<TextInputEditText>(R.id.etNumber).setText("")
        activity.consumerNumber = ""
        activity.fetchReports()
        bsdStatus.dismiss()
    }
}
