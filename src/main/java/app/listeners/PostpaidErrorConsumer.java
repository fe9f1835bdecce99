/*
 * RxJava error callback for the postpaid screen that casts the received object to Throwable and
 * passes it, with the activity, to the shared generic-error display.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.utils.ExtKt;

public final class PostpaidErrorConsumer implements Consumer<Object> {
    public final PostpaidActivity activity;

    public PostpaidErrorConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        PostpaidActivity postpaidActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.showGenericError(throwable, postpaidActivity);
    }
}
