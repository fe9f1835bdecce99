package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.activities.BaseActivity;

public final class BBPSProgressConsumer implements i.a.l.b {
    public final BBPSActivity activity;

    /**
     * The received value is ignored. Every call only shows BBPSActivity's progress indicator.
     */
    @Override
    public final void a(Object p0) {
        BaseActivity bBPSActivity = this.activity;
        int i = BBPSActivity.defaultIndex;
        j.o.b.e_2.e(bBPSActivity, "this$0");
        bBPSActivity.showProgress();
    }

    public BBPSProgressConsumer(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }
}
