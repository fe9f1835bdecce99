package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * The argument is cast to Throwable; any other type throws ClassCastException before handleError
 * runs.
 */
public final class AddMemberErrorConsumer4 implements i.a.l.b {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer4(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void a(Object obj) {
        ExtKt.handleError((java.lang.Throwable) obj, this.activity);
    }
}
