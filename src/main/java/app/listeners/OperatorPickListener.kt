/*
 * Handles a row click in the operator bottom sheet. The operator's name and opCode are stored on
 * the postpaid screen as operatorName and reference. The name is then shown in etOperator and the
 * sheet is closed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.PostpaidActivity
import com.elmelin.utility.models.Operator
import com.google.android.material.bottomsheet.BottomSheetDialog

class OperatorPickListener(private val activity: PostpaidActivity, private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag must be an Int index into activity.operators, or the cast or lookup throws.
        val operator: Operator = activity.operators[view.tag as Int]
        activity.operatorName = operator.operatorName
        activity.reference = operator.opCode
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operatorName)
        bottomSheetDialog.dismiss()
    }
}
