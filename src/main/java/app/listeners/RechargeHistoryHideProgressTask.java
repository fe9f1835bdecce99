/*
 * RxJava Action that calls hideProgress on the stored recharge history activity each time it runs;
 * it takes no input and holds nothing besides that activity reference.
 */
package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RechargeHistoryActivity;

import io.reactivex.functions.Action;

public final class RechargeHistoryHideProgressTask implements Action {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryHideProgressTask(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
