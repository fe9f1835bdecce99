package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.FundTransferActivity

/**
 * Focus listener of the member id field. When the field loses focus its text becomes the lookup
 * key: text of digits only is taken as a mobile number, anything else as a member id.
 */
class FundTransferFocusListener(private val activity: FundTransferActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val text = activity.findViewById<AutoCompleteTextView>(R.id.etMemberId).text.toString()
            if (text.all { it.isDigit() }) {
                activity.mobile = text
                activity.memberId = ""
            } else {
                activity.memberId = text
                activity.mobile = ""
            }
        }
    }
}
