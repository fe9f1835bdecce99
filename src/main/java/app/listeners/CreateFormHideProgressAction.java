/*
 * RxJava Action that hides the create-form activity's progress indicator when run; its only state
 * is the activity it was built with.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.CreateFormActivity;

public final class CreateFormHideProgressAction implements Action {
    public final CreateFormActivity activity;

    public CreateFormHideProgressAction(CreateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CreateFormActivity createFormActivity = this.activity;
        createFormActivity.hideProgress();
    }
}
