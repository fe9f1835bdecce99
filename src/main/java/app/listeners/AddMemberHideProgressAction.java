/*
 * RxJava Action whose run hides the add-member activity's progress indicator; it holds no state
 * beyond the activity reference given at construction.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.AddMemberActivity;

public final class AddMemberHideProgressAction implements Action {
    public final AddMemberActivity activity;

    public AddMemberHideProgressAction(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddMemberActivity addMemberActivity = this.activity;
        addMemberActivity.hideProgress();
    }
}
