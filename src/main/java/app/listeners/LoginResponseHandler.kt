/*
 * Handles a login result delivered through an RxJava Consumer. Status 1 with a verified account
 * stores session values in PreferencesStore, runs the activity's onCompleteCallback, opens
 * MainActivity and finishes the login screen. Status 1 with an unverified account builds a
 * non-cancelable OTP dialog, keeps its view on activity.view, and replaces onCompleteCallback with
 * one tied to that dialog, so a later verified response runs it before navigating. Any other
 * status reports login.msg, either on the OTP layout or in an alert, depending on roleId.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.models.Login
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.setInputTint
import app.session.PreferencesStore
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer as b

/**
 * Handles login response
 */
class LoginResponseHandler(private val activity: LoginActivity) : b<Any> {
    override fun accept(value: Any) {
        val activity = activity
        // Any value that is not a Login makes this cast throw ClassCastException.
        val login = value as Login
        if (login.status == 1) {
            if (login.isVerified) {
                // Each write opens its own edit and applies it without waiting. A blank username,
                // name, member ID or mobile is skipped, so any previously stored value stays.
                PreferencesStore.getPreferences().edit().putBoolean("is_user_login", true).apply()
                if (activity.username.isNotBlank()) {
                    PreferencesStore.getPreferences().edit().putString("USERNAME", activity.username).apply()
                }
                PreferencesStore.setPassword(activity.password)
                if (login.name.isNotBlank()) {
                    PreferencesStore.getPreferences().edit().putString("NAME", login.name).apply()
                }
                if (login.memberID.isNotBlank()) {
                    PreferencesStore.getPreferences().edit().putString("MEMBER_ID", login.memberID).apply()
                }
                if (login.mobile.isNotBlank()) {
                    PreferencesStore.getPreferences().edit().putString("MOBILE", login.mobile).apply()
                }
                PreferencesStore.setCompanyNews(login.companyNews)
                PreferencesStore.getPreferences().edit().putString("SECURITY_TOKEN", login.ac).apply()
                // This runs before navigation, so after an OTP round it is the DismissDialogAction
                // created for that dialog.
                activity.onCompleteCallback.invoke()
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
                activity.finish()
            } else {
                val builder = AlertDialog.Builder(activity)
                // The view is kept on the activity because the failure branch later reads tilOtp
                // and progress1 from it.
                activity.view = View.inflate(activity, R.layout.dialog_otp, null)
                builder.setView(activity.view)
                activity.view.apply {
                    val tilOtp = findViewById<TextInputLayout>(R.id.tilOtp)
                    val etOTP = findViewById<TextInputEditText>(R.id.etOTP)
                    val btnSubmit = findViewById<MaterialButton>(R.id.btnSubmit)
                    val btnClose = findViewById<MaterialButton>(R.id.btnClose)
                    // The OTP input is tinted with the primary color darkened by 0.2.
                    tilOtp.setInputTint(getPrimaryColor().darkenColor(0.2f))
                    etOTP.addAfterTextChangedListener(TextInputErrorClearer(tilOtp))
                    btnSubmit.setOnClickListener(LoginOtpClickListener(activity))
                    btnClose.setOnClickListener(LoginClickListener(activity))
                }
                // With cancelable set to false, the back key and touches outside cannot dismiss
                // the dialog.
                builder.setCancelable(false)
                val dialog = builder.create()
                dialog.show()
                // This is assigned after show so that the next verified response, reaching the
                // callback invoke above, acts on this dialog.
                activity.onCompleteCallback = DismissDialogAction(dialog)
            }
        } else {
            // Role 1 shows the error on the OTP input and relies on the view from an earlier
            // OTP dialog; other roles get an alert.
            if (activity.roleId == 1) {
                activity.view.apply {
                    val tilOtp = findViewById<TextInputLayout>(R.id.tilOtp)
                    val progress1 = findViewById<FrameLayout>(R.id.progress1)
                    // The error message goes on the input, and progress1 is hidden right after.
                    tilOtp.error = login.msg
                    progress1.hide()
                }
            } else {
                // Closing this alert runs an empty callback, so the login screen stays open.
                activity.alertDialog(login.msg, {
                })
            }

        }
    }
}
