/*
 * Sends any error from a registration RxJava stream to ExtKt.handleError along with the register
 * activity, sharing the common error handling.
 */
package app.listeners;

import com.elmelin.utility.activities.RegisterActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class RegisterErrorConsumer implements Consumer<Throwable> {
    public final RegisterActivity activity;

    public RegisterErrorConsumer(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.handleError(throwable, activity);
    }
}
