package app.listeners;

import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from a ManageMemberActivity request to showGenericError with that activity.
 * The value must be a Throwable.
 */
public final class ManageMemberErrorHandler implements i.a.l.b {
    public final ManageMemberActivity activity;

    @Override
    public final void a(Object p0) {
        ManageMemberActivity manageMemberActivity = this.activity;
        int i = ManageMemberActivity.NO_ID;
        j.o.b.e_2.e(manageMemberActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, manageMemberActivity);
    }

    public ManageMemberErrorHandler(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }
}
