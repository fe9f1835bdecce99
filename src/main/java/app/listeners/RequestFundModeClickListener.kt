/*
 * Puts the tapped payment mode from modeList into bankCode and into the payment mode field, clears
 * that field's error, then closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RequestFundActivity
import com.elmelin.utility.utils.modeList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class RequestFundModeClickListener(
        private val activity: RequestFundActivity, private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        activity.bankCode = modeList[pos]
        activity.findViewById<AutoCompleteTextView>(R.id.etPaymentMode).setText(activity.bankCode)
        // Disabling the error removes any earlier message on the field as soon as a mode is
        // picked.
        activity.findViewById<TextInputLayout>(R.id.tilPaymentMode).isErrorEnabled = false
        bottomSheetDialog.dismiss()
    }
}
