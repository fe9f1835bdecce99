/*
 * RxJava Action that calls hideProgress on the recharge history activity each time it runs. It
 * takes no parameters, so it fits terminal hooks such as doFinally.
 */
package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;

import io.reactivex.functions.Action;

public final class RechargeHistoryHideProgressAction implements Action {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryHideProgressAction(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void run() {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        rechargeHistoryActivity.hideProgress();
    }
}
