package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.CreateFormActivity;

import j.o.b.e_2;

public final class CreateFormProgressConsumer implements i.a.l.b {
    public final CreateFormActivity activity;

    public CreateFormProgressConsumer(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }

    /**
     * Shows the activity's progress indicator each time it is called. The argument is ignored.
     */
    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
