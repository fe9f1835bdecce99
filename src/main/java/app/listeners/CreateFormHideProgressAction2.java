/*
 * RxJava Action that calls hideProgress on the create-form activity each time it runs. It takes no
 * input, so it fits terminal hooks such as doFinally.
 */
package app.listeners;

import com.elmelin.utility.activities.CreateFormActivity;

import io.reactivex.functions.Action;

public final class CreateFormHideProgressAction2 implements Action {
    public final CreateFormActivity activity;

    public CreateFormHideProgressAction2(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }

    @Override
    public final void run() {
        CreateFormActivity createFormActivity = this.activity;
        createFormActivity.hideProgress();
    }
}
