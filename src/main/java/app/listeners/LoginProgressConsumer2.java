/*
 * Subscription hook for login requests. It receives the subscription's Disposable and calls
 * showProgress on the login activity before the request emits.
 */
package app.listeners;

import com.elmelin.utility.activities.LoginActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoginProgressConsumer2 implements Consumer {
    public final LoginActivity activity;

    public LoginProgressConsumer2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void accept(Object obj) {
        LoginActivity loginActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        loginActivity.showProgress();
    }
}
