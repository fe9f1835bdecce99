/*
 * Shows the recharge history activity's progress indicator when it is handed the Disposable from
 * doOnSubscribe, so the indicator appears as a request starts.
 */
package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RechargeHistoryProgressConsumer2 implements Consumer<Disposable> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressConsumer2(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
