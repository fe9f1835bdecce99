package app.listeners;

import com.elmelin.utility.activities.ChangePasswordActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from a ChangePasswordActivity request to showGenericError with that activity.
 * The value must be a Throwable.
 */
public final class ChangePasswordErrorHandler implements i.a.l.b {
    public final ChangePasswordActivity activity;

    @Override
    public final void a(Object p0) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        int i = ChangePasswordActivity.DEFAULT_INDEX;
        j.o.b.e_2.e(changePasswordActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, changePasswordActivity);
    }

    public ChangePasswordErrorHandler(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
