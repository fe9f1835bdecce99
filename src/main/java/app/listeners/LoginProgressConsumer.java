/*
 * Subscribe-time callback for login requests. It receives the Disposable but does not use it, and
 * it shows the login progress indicator only when the flag given at construction is true; a false
 * flag leaves the indicator unchanged.
 */
package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.LoginActivity;

public final class LoginProgressConsumer implements Consumer<Object> {
    public final boolean enabled;
    public final LoginActivity activity;

    public LoginProgressConsumer(boolean enabled, LoginActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        LoginActivity loginActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        if (enabled) {
            loginActivity.showProgress();
        }
    }
}
