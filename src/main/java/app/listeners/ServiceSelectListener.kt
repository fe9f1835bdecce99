/*
 * Handles a tap on a service row: the service name fills its field and the sheet closes. The
 * activity's filteredOperators is then rebuilt from operators sharing that serviceID, sorted by
 * name, and operatorAdapter is notified.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.ECommActivity
import com.elmelin.utility.models.OperatorList
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

class ServiceSelectListener(
    private val activity: ECommActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.run {
            // v.tag must hold the row's Int index into services.
            val service = services[v.tag as Int]
            findViewById<AutoCompleteTextView>(R.id.etService).setText(service.serviceName)
            bottomSheet.dismiss()
            val matchingOperators = ArrayList<OperatorList>()
            operators.forEach {
                if (it.serviceID == service.serviceID) {
                    matchingOperators.add(it)
                }
            }
            // The list is cleared and refilled in place, then the adapter is told its data
            // changed.
            filteredOperators.clear()
            // Sorting uses operatorName, e.g. matches named "Beta" and "Alpha" end up as Alpha,
            // Beta.
            filteredOperators.addAll(matchingOperators.sortedWith(OperatorNameComparator()))
            operatorAdapter.notifyDataSetChanged()
            // The operator text is emptied after each service change; selectedOperator itself is
            // not reset here.
            findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
        }
    }
}
