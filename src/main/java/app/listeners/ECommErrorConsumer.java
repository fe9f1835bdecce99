/*
 * RxJava error Consumer that casts what it receives to Throwable and passes it, with the
 * e-commerce activity, to ExtKt.handleError.
 */
package app.listeners;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ECommErrorConsumer implements Consumer {
    public final ECommActivity activity;

    public ECommErrorConsumer(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, activity);
    }
}
