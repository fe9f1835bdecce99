package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.DTHActivity
import com.elmelin.utility.models.Operator
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Handles a tap on a DTH operator row. The view's tag is an index into activity.operators; the
 * name is shown and sent as Provider, the code is kept in selectedPlan for OpType.
 */
class DthOperatorClickListener(
    val activity: DTHActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val index = v.tag as Int
        val selectedOperator: Operator = activity.operators[index]
        // Name and code are set before updateInfoVisibility runs.
        activity.operatorName = selectedOperator.operatorName
        activity.selectedPlan = selectedOperator.opCode
        activity.updateInfoVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setText(activity.operatorName)
        dialog.dismiss()
    }
}
