/*
 * RxJava Action whose run hides the fund-transfer activity's progress indicator; it keeps nothing
 * besides the activity reference passed to the constructor.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.FundTransferActivity;

public final class FundTransferHideProgressAction implements Action {
    public final FundTransferActivity activity;

    public FundTransferHideProgressAction(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FundTransferActivity fundTransferActivity = this.activity;
        fundTransferActivity.hideProgress();
    }
}
