/*
 * Error consumer for ECommActivity's Rx requests. It casts each value to Throwable and passes it
 * with the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.utils.ExtKt;

public final class ECommErrorHandler implements Consumer<Object> {
    public final ECommActivity activity;

    @Override
    public final void accept(Object error) {
        ECommActivity eCommActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, eCommActivity);
    }

    public ECommErrorHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }
}
