/*
 * Error handler for fund-request calls. The emitted item is cast to Throwable and passed, with the
 * activity as context, to ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class RequestFundErrorConsumer implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundErrorConsumer(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void accept(Object obj) {
        RequestFundActivity requestFundActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, requestFundActivity);
    }
}
