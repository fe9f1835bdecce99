/*
 * An RxJava Action that calls hideProgress on the LoginActivity passed to its constructor each
 * time it runs.
 */
package app.listeners;

import com.elmelin.utility.activities.LoginActivity;

import io.reactivex.functions.Action;

public final class LoginHideProgressAction implements Action {
    public final LoginActivity activity;

    public LoginHideProgressAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
