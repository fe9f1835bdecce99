package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.activities.BaseActivity;

import j.o.b.e_2;

public final class AddMemberHideProgressAction3 implements i.a.l.a {
    public final AddMemberActivity activity;

    public AddMemberHideProgressAction3(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    /**
     * Hides the activity's progress indicator. It takes no input and does the same thing on every
     * run.
     */
    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
