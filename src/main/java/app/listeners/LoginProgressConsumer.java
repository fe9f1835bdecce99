package app.listeners;

import com.elmelin.utility.activities.LoginActivity;

/**
 * Shows login progress only when built with enabled set to true.
 */
public final class LoginProgressConsumer implements i.a.l.b {
    public final boolean enabled;
    public final LoginActivity activity;

    public LoginProgressConsumer(boolean enabled, LoginActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        boolean enabled = this.enabled;
        LoginActivity loginActivity = this.activity;
        i.a.j.b disposable = (i.a.j.b) obj;
        int defaultFlag = LoginActivity.DEFAULT_FLAG;
        j.o.b.e_2.e(loginActivity, "this$0");
        // When enabled is false, this consumer does nothing beyond its casts.
        if (enabled) {
            loginActivity.showProgress();
        }
    }
}
