package app.listeners;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from a DTHActivity request to showGenericError with that activity.
 */
public final class DTHErrorHandler implements i.a.l.b {
    public final DTHActivity activity;

    @Override
    public final void a(Object p0) {
        DTHActivity dTHActivity = this.activity;
        int i = DTHActivity.INITIAL_STATE;
        j.o.b.e_2.e(dTHActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, dTHActivity);
    }

    public DTHErrorHandler(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }
}
