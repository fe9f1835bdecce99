/*
 * Error consumer for ManageMemberActivity's Rx requests. Each received value is cast to Throwable
 * and passed with the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.utils.ExtKt;

public final class ManageMemberErrorHandler implements Consumer<Object> {
    public final ManageMemberActivity activity;

    @Override
    public final void accept(Object error) {
        ManageMemberActivity manageMemberActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, manageMemberActivity);
    }

    public ManageMemberErrorHandler(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }
}
