package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.utils.ExtKt;

import j.o.b.e_2;

public final class BBPSErrorConsumer2 implements i.a.l.b {
    public final BBPSActivity activity;

    public BBPSErrorConsumer2(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }

    /**
     * Passes any throwable to the shared generic error display along with the activity. No retry
     * is made.
     */
    @Override
    public final void a(Object obj) {
        BBPSActivity bBPSActivity = this.activity;
        Throwable th = (Throwable) obj;
        e_2.e(bBPSActivity, "this$0");
        e_2.d(th, "throwable");
        ExtKt.showGenericError(th, bBPSActivity);
    }
}
