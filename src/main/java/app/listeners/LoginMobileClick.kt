/*
 * Click handler for the mobile-number form that sends a forgetPassword request. It hides the
 * keyboard, checks the number and stops at the first failing check, putting an error on tilMobile.
 * It then tints the spinner and, when a network is available, shows the progress frame and fills
 * in the activity's device id if it is still empty. After that it sends the request on an IO
 * thread and delivers the result on the main thread to RegisterResultObserver or
 * LoginErrorConsumer. The subscription is kept in the activity's composite disposable.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.hide2
import com.elmelin.utility.utils.show2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.network.api.ApiHolder
import common.text.TextUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginMobileClick(
    val activity: LoginActivity,
    val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            view.findViewById<TextInputEditText>(R.id.etMobile).windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        // The checks run in this order: empty, then the first digit, then length. So "5123456789"
        // fails on its first digit and "98765" fails on its length.
        val mobile = view.findViewById<TextInputEditText>(R.id.etMobile).text.toString()
        if (mobile.isEmpty()) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).error = "Please enter mobile number"
            return
        }

        // Takes the first character of the number and reads it as an integer; a value of 6 to 9
        // passes.
        val first = TextUtils2.take(mobile, 1).toInt()
        if (first < 6) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).error =
                "Number should start with 6, 7, 8 or 9"
            return
        }

        // Only a minimum length is checked here, so 10 or more characters pass.
        if (mobile.length < 10) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).error =
                "Please enter valid mobile number"
            return
        }

        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar2)
        // The spinner colour comes from the primary colour darkened by a factor of 0.3.
        progressBar.indeterminateTintList = ColorStateList.valueOf(
            darkenColor(getPrimaryColor(), 0.3f)
        )
        val progress = view.findViewById<FrameLayout>(R.id.progress2)

        // The request, and the dialog's progress with it, only go out when isNetworkAvailable
        // returns true.
        if (isNetworkAvailable(activity, true)) {
            progress.show2()
            // The ANDROID_ID is read only once; later clicks reuse the value stored on the
            // activity.
            if (activity.deviceId.isEmpty()) {
                activity.deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            }

            val disposable = ApiHolder.getApiService().forgetPassword(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoginProgressConsumer2(activity))
                .doFinally(LoginHideProgressAction2(activity))
                .doOnError { progress.hide2() }
                .subscribe(RegisterResultObserver(activity), LoginErrorConsumer(activity))

            // Adding the subscription to the activity's composite lets the activity cancel it
            // together with its other subscriptions.
            activity.compositeDisposable.add(disposable)
        }
    }
}
