/*
 * RxJava Action that, each time it runs, hides the progress indicator of the add-member activity
 * it was built with, calling hideProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.activities.BaseActivity;


public final class AddMemberHideProgressAction3 implements Action {
    public final AddMemberActivity activity;

    public AddMemberHideProgressAction3(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }
}
