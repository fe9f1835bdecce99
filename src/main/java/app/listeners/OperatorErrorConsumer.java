/*
 * Hands an RxJava error to ExtKt.handleError with the operator activity as context; the argument
 * is cast to Throwable, so any other object throws ClassCastException.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.utils.ExtKt;

public final class OperatorErrorConsumer implements Consumer<Object> {
    public final OperatorActivity activity;

    public OperatorErrorConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((java.lang.Throwable) obj, this.activity);
    }
}
