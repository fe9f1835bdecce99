/*
 * Handles a tap on an operator row in a bottom sheet: it records the chosen operator on the
 * activity, refreshes plan visibility, fills the operator field and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.PrepaidActivity
import com.elmelin.utility.models.Operator
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidOperatorClick(
    val activity: PrepaidActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag is the row's position in activity.operators and must be a valid index into that
        // list.
        val index = v.tag as Int
        val selectedOperator: Operator = activity.operators[index]
        activity.operatorName = selectedOperator.operatorName
        activity.plan = selectedOperator.opCode
        // Called after operatorName and plan are stored, so it runs with the new selection already
        // set.
        activity.updatePlansVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setText(activity.operatorName)
        dialog.dismiss()
    }
}
