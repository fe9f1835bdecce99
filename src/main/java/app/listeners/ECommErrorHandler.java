package app.listeners;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Error callback for ECommActivity requests: each throwable goes to showGenericError with this
 * activity as context.
 */
public final class ECommErrorHandler implements i.a.l.b {
    public final ECommActivity activity;

    @Override
    public final void a(Object p0) {
        ECommActivity eCommActivity = this.activity;
        int i = ECommActivity.DEFAULT_CODE;
        j.o.b.e_2.e(eCommActivity, "this$0");
        // The value is cast to Throwable, so any other type raises ClassCastException here.
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, eCommActivity);
    }

    public ECommErrorHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }
}
