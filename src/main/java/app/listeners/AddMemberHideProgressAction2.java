/*
 * An RxJava Action that calls hideProgress on the AddMemberActivity passed to its constructor each
 * time the Action runs.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;

import io.reactivex.functions.Action;

public final class AddMemberHideProgressAction2 implements Action {
    public final AddMemberActivity activity;

    public AddMemberHideProgressAction2(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
