/*
 * Forwards any error from an RxJava stream to ExtKt.handleError together with the domain activity,
 * so domain requests share the common error handling.
 */
package app.listeners;

import com.elmelin.utility.activities.DomainActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class DomainErrorConsumer implements Consumer<Throwable> {
    public final DomainActivity activity;

    public DomainErrorConsumer(DomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.handleError(throwable, activity);
    }
}
