/*
 * Handles the OTP submit tap on the registration screen. It hides the keyboard first. If the OTP
 * field has text, it stores that text in otp, tints and shows the progress overlay, and calls
 * register(false). An empty field gets an inline error on the OTP layout instead.
 */
package app.listeners

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elmelin.utility.R
import com.elmelin.utility.activities.RegisterActivity
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.show
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RegisterOtpClickListener(private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(view: View?) {

        // The keyboard is hidden whether or not an OTP was entered.
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.view.findViewById<TextInputEditText>(R.id.etOTP).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)


        if (activity.view.findViewById<TextInputEditText>(R.id.etOTP).text.toString().isNotEmpty()) {
            activity.otp = activity.view.findViewById<TextInputEditText>(R.id.etOTP).text.toString()

            // The spinner tint is the primary color darkened by 0.3.
            activity.view.findViewById<ProgressBar>(R.id.progressBar1).indeterminateTintList = ColorStateList.valueOf(getPrimaryColor().darkenColor(0.3f))

            val root = activity.view.findViewById<FrameLayout>(R.id.progress1)

            root.show()
            activity.register(false)

        } else {
            activity.view.findViewById<TextInputLayout>(R.id.tilOtp).error = "Please enter otp"
        }

    }
}
