/*
 * Shows the fund request message in an alert whatever the status. It passes the outcome to
 * SettleResultAction, which runs after the alert.
 */
package app.listeners

import com.elmelin.utility.activities.RequestFundActivity
import com.elmelin.utility.models.BaseResponse
import io.reactivex.functions.Consumer

/**
 * A listener which handles request fund response
 */
class RequestFundResponseHandler2(private val activity: RequestFundActivity) : Consumer<Any> {
    override fun accept(value: Any) {
        val activity = activity
        val response = value as BaseResponse
        // The response and activity are captured here so the status check happens only when the
        // alert callback fires.
        activity.alertDialog(response.msg, SettleResultAction(response, activity))
    }
}
