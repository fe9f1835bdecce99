/*
 * Hands any error from an RxJava stream to ExtKt.handleError with the manage-member activity,
 * giving member requests the same error handling as other screens.
 */
package app.listeners;

import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ManageMemberErrorConsumer implements Consumer<Throwable> {
    public final ManageMemberActivity activity;

    public ManageMemberErrorConsumer(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.handleError(throwable, activity);
    }
}
