package app.listeners

import com.elmelin.utility.activities.FundTransferActivity
import com.elmelin.utility.models.BaseResponse
import io.reactivex.functions.Consumer

/**
 * Shows the answer of TransferAmountToMember. The message is shown for every status.
 */
class FundTransferResponseCallback(private val activity: FundTransferActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        activity.alertDialog(response.msg)
    }
}
