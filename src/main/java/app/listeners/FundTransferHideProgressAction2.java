/*
 * Hides the fund transfer activity's progress indicator when run as an RxJava Action, such as from
 * doFinally after a request finishes, fails or is disposed.
 */
package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;

import io.reactivex.functions.Action;

public final class FundTransferHideProgressAction2 implements Action {
    public final FundTransferActivity activity;

    public FundTransferHideProgressAction2(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
