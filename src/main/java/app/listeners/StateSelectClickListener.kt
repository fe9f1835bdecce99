/*
 * Handles a tap on a state row. The row's tag indexes stateItems, and that entry's text and value
 * are stored on the activity as stateName and stateId. The name is then shown in the state field
 * and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class StateSelectClickListener(
    private val activity: AddMemberActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = view?.tag as Int
        // The tag must be the Int index into stateItems; a null view or tag throws.
        val selectedValue = activity.stateItems[position]

        activity.stateName = selectedValue.text
        activity.stateId = selectedValue.value

        activity.findViewById<AutoCompleteTextView>(R.id.etState).setText(activity.stateName)

        bottomSheet.dismiss()
    }
}
