/*
 * Handles a tap on one bank row in a bottom sheet. The row's tag picks a bank name, which fills
 * the bank field and is mapped back to its id. The sheet then closes and the request form is
 * validated and submitted.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RequestFundActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class BankSelectClickListener(
    private val activity: RequestFundActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag must be the Int index into bankNameList; a null view or tag throws.
        val position = view?.tag as Int
        activity.accountNo = activity.bankNameList[position]
        activity.findViewById<AutoCompleteTextView>(R.id.etBank).setText(activity.accountNo)

        // The id is found by matching the text; single throws if no bankList entry, or more than
        // one, has this exact name.
        activity.selectedId = activity.bankList.single { it.text == activity.accountNo }.value

        // Clears any earlier error on the bank field now that it holds a value.
        activity.findViewById<TextInputLayout>(R.id.tilBank).isErrorEnabled = false

        bottomSheet.dismiss()
        activity.validateAndSubmit()
    }
}
