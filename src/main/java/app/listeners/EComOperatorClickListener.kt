/*
 * Applies a tapped operator row: its name fills the operator field, its ID becomes the activity's
 * operatorSelection, and the bottom sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.EComReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class EComOperatorClickListener(
        private val activity: EComReportActivity, private val bsdOperator: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        // The tag indexes filteredOperators, so it must match the rows currently shown.
        val item = activity.filteredOperators[pos]
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(item.operatorName)
        // operatorSelection holds the ID, not the shown name.
        activity.operatorSelection = item.operatorID
        bsdOperator.dismiss()
    }
}
