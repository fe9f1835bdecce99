package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.DTHPlansActivity;

import j.o.b.e_2;

public final class DTHPlansProgressConsumer implements i.a.l.b {
    public final DTHPlansActivity activity;

    public DTHPlansProgressConsumer(DTHPlansActivity dTHPlansActivity) {
        this.activity = dTHPlansActivity;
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
