/*
 * Error consumer for DTHActivity: casts each received value to Throwable and shows it through
 * ExtKt.showGenericError with the held activity as context.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.utils.ExtKt;

public final class DTHErrorHandler implements Consumer<Object> {
    public final DTHActivity activity;

    @Override
    public final void accept(Object error) {
        DTHActivity dTHActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, dTHActivity);
    }

    public DTHErrorHandler(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }
}
