package app.listeners

import android.view.View
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.ChangePasswordActivity
import com.elmelin.utility.utils.hideKeyboard
import com.elmelin.utility.utils.isNetworkAvailable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Proceed button of the change-password screen. Checks that the current and new passwords are
 * filled and that the confirmation equals the new one, then sends changePassword for the stored
 * user and shows the server's message; on success the new password is stored for later requests.
 */
class ChangePasswordClickListener(private val activity: ChangePasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.apply {
            hideKeyboard()
            currentPassword = findViewById<TextInputEditText>(R.id.etCurrentPassword).text.toString()
            newPassword = findViewById<TextInputEditText>(R.id.etNewPass).text.toString()
            val confirmPassword = findViewById<TextInputEditText>(R.id.etConfPass).text.toString()
            // Checks stop at the first failure, so one error is shown per tap. When offline,
            // nothing is sent.
            if (currentPassword.isEmpty()) {
                findViewById<TextInputLayout>(R.id.tilCurPass).error = "Please enter current password"
            } else if (newPassword.isEmpty()) {
                findViewById<TextInputLayout>(R.id.tilNewPass).error = "Please enter new password"
            } else if (confirmPassword != newPassword) {
                findViewById<TextInputLayout>(R.id.tilConfPass).error = "Passwords do not match"
            } else if (isNetworkAvailable(true)) {
                val disposable = ApiHolder.getApiService()
                    .changePassword(currentPassword, newPassword, PreferencesStore.username, "json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ChangePasswordProgressConsumer(this))
                    .doFinally(ChangePasswordHideProgressAction(this))
                    .subscribe({ response ->
                        // The server now takes only the new password: store it as login stored the old one.
                        if (response.status == 1) PreferencesStore.setPassword(newPassword)
                        alertDialog(response.msg)
                    }, ChangePasswordErrorHandler(this))
                compositeDisposable.add(disposable)
            }
        }
    }
}
