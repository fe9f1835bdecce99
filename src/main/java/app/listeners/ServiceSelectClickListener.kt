/*
 * Handles a click on a service row in a bottom sheet for EComReportActivity. It sets the service
 * name and id on the activity and closes the sheet. It then rebuilds filteredOperators from
 * activity.operators, sorted by OperatorNameComparator and headed by an "All Operator" entry.
 * Finally it clears the chosen operator.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.EComReportActivity
import com.elmelin.utility.models.OperatorList
import com.google.android.material.bottomsheet.BottomSheetDialog

class ServiceSelectClickListener(private val activity:EComReportActivity,private val serviceSheet:BottomSheetDialog):View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag must be an Int index into serviceList, or this throws.
        val operator = activity.serviceList[view?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etService).setText(
            operator.serviceName)
        activity.serviceSelection = operator.serviceID
        serviceSheet.dismiss()
        // Service id 0 keeps every operator; any other id keeps only operators with that service
        // id.
        val filterService = if (operator.serviceID == 0) {
            activity.operators
        } else {
            val list = ArrayList<OperatorList>()
            for (op in activity.operators) {
                if (op.serviceID == operator.serviceID) {
                    list.add(op)
                }
            }
            list
        }
        activity.filteredOperators.clear()
        // sortedWith returns a new list, so activity.operators itself keeps its order.
        activity.filteredOperators.addAll(
            filterService.sortedWith(
                OperatorNameComparator()
            )
        )
        // Inserted after sorting so the id-0 "All Operator" entry always sits at index 0.
        activity.filteredOperators.add(
            0,
            OperatorList(0, "All Operator", 0, 0)
        )
        activity.operatorAdapter.notifyDataSetChanged()
        // The operator text is emptied so no earlier pick is left showing after the operator list
        // is rebuilt.
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
    }
}
