/*
 * RxJava error callback for the login screen that casts the received object to Throwable and hands
 * it, with the activity, to the shared generic-error display.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.utils.ExtKt;

public final class LoginErrorConsumer implements Consumer<Object> {
    public final LoginActivity activity;

    public LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        LoginActivity loginActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.showGenericError(throwable, loginActivity);
    }
}
