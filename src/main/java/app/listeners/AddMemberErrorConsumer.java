package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

public final class AddMemberErrorConsumer implements i.a.l.b {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        AddMemberActivity activity = this.activity;
        // The argument must be a Throwable, or this cast throws a ClassCastException.
        Throwable throwable = (Throwable) obj;
        int unsetValue = AddMemberActivity.UNSET_VALUE;
        j.o.b.e_2.e(activity, "this$0");
        j.o.b.e_2.d(throwable, "throwable");
        // The error is reported through ExtKt using this activity.
        ExtKt.showGenericError(throwable, activity);
    }
}
