package app.listeners;

import com.elmelin.utility.activities.CreateFormActivity;

/**
 * Hides the create-form progress indicator when run. Takes no input.
 */
public final class CreateFormHideProgressAction implements i.a.l.a {
    public final CreateFormActivity activity;

    public CreateFormHideProgressAction(CreateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CreateFormActivity createFormActivity = this.activity;
        int defaultIndex = CreateFormActivity.DEFAULT_INDEX;
        j.o.b.e_2.e(createFormActivity, "this$0");
        createFormActivity.hideProgress();
    }
}
