/*
 * Sends an RxJava error to the recharge history activity's own handleError instead of the shared
 * ExtKt helper; the argument is cast to Throwable first.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.RechargeHistoryActivity;

public final class RechargeHistoryErrorConsumer implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorConsumer(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.handleError((java.lang.Throwable) obj);
    }
}
