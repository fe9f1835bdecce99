/*
 * Casts the emitted result to Register, runs the login activity's onCompleteCallback, then shows
 * the response msg in a dialog with NoOpAction.
 */
package app.listeners

import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.models.Register
import io.reactivex.functions.Consumer

class RegisterResultObserver(private val activity: LoginActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        val response = t as Register
        activity.apply {
            onCompleteCallback()
            alertDialog(response.msg, NoOpAction)
        }
    }
}
