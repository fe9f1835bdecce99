/*
 * Error consumer for the ChangePasswordActivity screen's Rx calls. It casts each received value to
 * Throwable and hands it, with the held activity, to ExtKt.showGenericError for display.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.ChangePasswordActivity;
import com.elmelin.utility.utils.ExtKt;

public final class ChangePasswordErrorHandler implements Consumer<Object> {
    public final ChangePasswordActivity activity;

    @Override
    public final void accept(Object error) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, changePasswordActivity);
    }

    public ChangePasswordErrorHandler(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
