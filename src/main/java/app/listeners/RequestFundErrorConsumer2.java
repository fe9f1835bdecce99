/*
 * Casts the emitted value to Throwable and passes it, with the request fund activity, to the
 * shared handleError helper. A value that is not a Throwable fails the cast here.
 */
package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

public final class RequestFundErrorConsumer2 implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundErrorConsumer2(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, activity);
    }
}
