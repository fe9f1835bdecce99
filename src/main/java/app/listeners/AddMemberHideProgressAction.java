package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;

/**
 * Hides the add-member progress indicator when run. Takes no input.
 */
public final class AddMemberHideProgressAction implements i.a.l.a {
    public final AddMemberActivity activity;

    public AddMemberHideProgressAction(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddMemberActivity addMemberActivity = this.activity;
        int unsetValue = AddMemberActivity.UNSET_VALUE;
        j.o.b.e_2.e(addMemberActivity, "this$0");
        addMemberActivity.hideProgress();
    }
}
