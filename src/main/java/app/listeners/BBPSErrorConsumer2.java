/*
 * RxJava error callback for the BBPS screen: it casts the emitted value to a Throwable and passes
 * it, with the held activity, to the shared generic error display in ExtKt.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.utils.ExtKt;


public final class BBPSErrorConsumer2 implements Consumer<Object> {
    public final BBPSActivity activity;

    public BBPSErrorConsumer2(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }

    @Override
    public final void accept(Object obj) {
        BBPSActivity bBPSActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, bBPSActivity);
    }
}
