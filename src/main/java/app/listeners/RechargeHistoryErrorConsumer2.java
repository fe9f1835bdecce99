package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for recharge history requests. It forwards the throwable to the activity's
 * handleError instead of showing a message itself.
 */
public final class RechargeHistoryErrorConsumer2 implements Consumer {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorConsumer2(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        rechargeHistoryActivity.handleError((Throwable) obj);
    }
}
