/*
 * Error handler for BBPS requests. The emitted item is cast to Throwable and passed, with the
 * activity, to ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class BBPSErrorConsumer implements Consumer {
    public final BBPSActivity activity;

    public BBPSErrorConsumer(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }

    @Override
    public final void accept(Object obj) {
        BBPSActivity bBPSActivity = this.activity;
        // An item that is not a Throwable would fail this cast with ClassCastException.
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, bBPSActivity);
    }
}
