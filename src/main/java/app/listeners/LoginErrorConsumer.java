package app.listeners;

import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.utils.ExtKt;

public final class LoginErrorConsumer implements i.a.l.b {
    public final LoginActivity activity;

    public LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        LoginActivity loginActivity = this.activity;
        // The argument must be a Throwable, or this cast throws a ClassCastException.
        Throwable throwable = (Throwable) obj;
        int defaultFlag = LoginActivity.DEFAULT_FLAG;
        j.o.b.e_2.e(loginActivity, "this$0");
        j.o.b.e_2.d(throwable, "throwable");
        // The error is reported through ExtKt using this activity.
        ExtKt.showGenericError(throwable, loginActivity);
    }
}
