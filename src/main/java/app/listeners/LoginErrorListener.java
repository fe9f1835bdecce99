package app.listeners;

import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Handle the error.
 *
 * @param activity The login activity.
 */
public final class LoginErrorListener implements Consumer<Throwable> {
    private final LoginActivity activity;

    public LoginErrorListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    /**
     * Shows the error.
     *
     * @param throwable The error.
     */
    @Override
    public void accept(final Throwable throwable) {
        // All login errors go through the shared generic handler, with no handling specific to
        // this screen.
        ExtKt.showGenericError(throwable, activity);
    }

}
