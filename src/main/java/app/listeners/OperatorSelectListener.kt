/*
 * Handles a tap on an operator row in a bottom sheet: the row's Int tag indexes the activity's
 * filteredOperators, and that entry becomes selectedOperator and fills the operator field before
 * the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.ECommActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class OperatorSelectListener(
    private val activity: ECommActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.run {
            selectedOperator = filteredOperators[v.tag as Int]
            findViewById<AutoCompleteTextView>(R.id.etOperator).setText(selectedOperator?.operatorName)
            bottomSheet.dismiss()
        }
    }
}
