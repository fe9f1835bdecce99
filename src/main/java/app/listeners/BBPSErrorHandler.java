/*
 * An RxJava Consumer that casts the value it receives to Throwable and passes it, with the
 * BBPSActivity, to ExtKt.showGenericError for display.
 */
package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class BBPSErrorHandler implements Consumer {
    public final BBPSActivity activity;

    public BBPSErrorHandler(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Throwable fails this cast with a ClassCastException.
        Throwable it = (Throwable) obj;

        ExtKt.showGenericError(it, activity);
    }
}
