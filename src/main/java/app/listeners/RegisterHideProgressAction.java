package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RegisterActivity;

import j.o.b.e_2;

public final class RegisterHideProgressAction implements i.a.l.a {
    public final RegisterActivity activity;

    public RegisterHideProgressAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    /**
     * Hides the activity's progress indicator. It takes no input, so it does the same thing
     * whenever it runs.
     */
    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
