package app.common.core.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RequestFundActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

/**
 * Row listener of the "request to" sheet: stores the picked name and loads the bank list for it.
 */
class RequestFundRoleClickListener(
        private val activity: RequestFundActivity, private val list: List<String>,
        private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        // Stored without spaces, because validateAndSubmit compares against the names that way.
        activity.requestTo = list[pos].replace(" ", "")
        activity.findViewById<AutoCompleteTextView>(R.id.etRequestTo).setText(list[pos])
        activity.findViewById<TextInputLayout>(R.id.tilRequestTo).isErrorEnabled = false
        // The bank picked for an earlier choice is cleared, so the request below returns the bank
        // list of the new one.
        activity.selectedId = ""
        activity.accountNo = ""
        activity.findViewById<AutoCompleteTextView>(R.id.etBank).setText(activity.accountNo)
        bottomSheetDialog.dismiss()
        activity.validateAndSubmit()
    }
}
