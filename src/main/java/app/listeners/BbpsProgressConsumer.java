package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BBPSActivity;

/**
 * Shows the BBPS progress indicator. The argument must be an Disposable and is otherwise unused.
 */
public final class BbpsProgressConsumer implements Consumer<Object> {
    public final BBPSActivity activity;

    public BbpsProgressConsumer(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BBPSActivity bbpsActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        bbpsActivity.showProgress();
    }
}
