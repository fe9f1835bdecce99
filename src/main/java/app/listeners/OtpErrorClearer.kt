/*
 * Text callback for the OTP field that turns off its error once any text is present; an empty
 * value leaves the error as it is.
 */
package app.listeners

import com.elmelin.utility.R
import com.elmelin.utility.activities.RegisterActivity
import com.google.android.material.textfield.TextInputLayout

class OtpErrorClearer(
    val activity: RegisterActivity
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (value.isNotEmpty()) {
            activity.view.findViewById<TextInputLayout>(R.id.tilOtp).isErrorEnabled = false
        }
    }
}
