package app.listeners;

import com.elmelin.utility.activities.OperatorActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscribe-time consumer for the operator screen's requests. The Disposable is not kept; it only
 * shows the progress indicator.
 */
public final class OperatorProgressConsumer implements Consumer<Disposable> {
    public final OperatorActivity activity;

    public OperatorProgressConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
