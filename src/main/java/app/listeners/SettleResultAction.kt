/*
 * Runs when the fund response alert's callback fires. With status 1, it sets RESULT_OK and
 * finishes RequestFundActivity so the caller gets success. With any other status, it does nothing
 * and the form stays open.
 */
package app.listeners

import android.app.Activity
import com.elmelin.utility.activities.RequestFundActivity
import com.elmelin.utility.models.BaseResponse

class SettleResultAction(private val response: BaseResponse, private val activity: RequestFundActivity) : Function0<Unit> {
    override fun invoke() {
        if (response.status == 1) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
