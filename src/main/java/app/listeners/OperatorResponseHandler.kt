/*
 * Shows the server message from a BaseResponse in an alert. With status 1, the alert's callback is
 * an OperatorActivityFinisher for the activity; with any other status, the callback is empty and
 * the screen stays.
 */
package app.listeners

import com.elmelin.utility.activities.OperatorActivity
import com.elmelin.utility.models.BaseResponse
import io.reactivex.functions.Consumer as b

class OperatorResponseHandler(private val activity: OperatorActivity) : b<Any> {
    override fun accept(value: Any) {
        val activity = activity
        // Any value that is not a BaseResponse makes this cast throw.
        val response = value as BaseResponse
        if (response.status == 1) {
            activity.alertDialog(response.msg, OperatorActivityFinisher(activity))
        } else {
            activity.alertDialog(response.msg, {
            })
        }
    }
}
