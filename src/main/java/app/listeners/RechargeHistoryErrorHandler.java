package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.RechargeHistoryActivity;

/**
 * Unlike the other error handlers, this one leaves handling to the activity's own handleError with
 * the throwable.
 */
public final class RechargeHistoryErrorHandler implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    @Override
    public final void accept(Object error) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        rechargeHistoryActivity.handleError((Throwable) error);
    }

    public RechargeHistoryErrorHandler(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }
}
