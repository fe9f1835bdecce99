package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.RechargeHistoryActivity;

/**
 * Shows the history screen's progress indicator. The argument must be an Disposable and is otherwise
 * unused.
 */
public final class RechargeHistoryProgressConsumer implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressConsumer(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        rechargeHistoryActivity.showProgress();
    }
}
