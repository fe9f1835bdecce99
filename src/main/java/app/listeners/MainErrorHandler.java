package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from a MainActivity request to showGenericError with that activity.
 */
public final class MainErrorHandler implements i.a.l.b {
    public final MainActivity activity;

    @Override
    public final void a(Object p0) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.INITIAL_VALUE;
        j.o.b.e_2.e(mainActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, mainActivity);
    }

    public MainErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
