package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

import j.o.b.e_2;

public final class AddMemberErrorConsumer3 implements i.a.l.b {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer3(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    /**
     * Passes any throwable to the shared generic error display along with the activity. Nothing is
     * retried here.
     */
    @Override
    public final void a(Object obj) {
        AddMemberActivity addMemberActivity = this.activity;
        Throwable th = (Throwable) obj;
        e_2.e(addMemberActivity, "this$0");
        e_2.d(th, "throwable");
        ExtKt.showGenericError(th, addMemberActivity);
    }
}
