package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.RequestFundActivity;

/**
 * Shows the activity's progress indicator. The argument must be an Disposable and is otherwise
 * unused.
 */
public final class RequestFundProgressConsumer implements Consumer<Object> {
    public final RequestFundActivity activity;

    public RequestFundProgressConsumer(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RequestFundActivity requestFundActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        requestFundActivity.showProgress();
    }
}
