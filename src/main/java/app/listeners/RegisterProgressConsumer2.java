package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RegisterActivity;

import j.o.b.e_2;

public final class RegisterProgressConsumer2 implements i.a.l.b {
    public final RegisterActivity activity;

    public RegisterProgressConsumer2(RegisterActivity registerActivity) {
        this.activity = registerActivity;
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
