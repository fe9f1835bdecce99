package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * The argument is cast to Throwable; any other type throws ClassCastException before handleError
 * runs.
 */
public final class MainErrorConsumer4 implements i.a.l.b {
    public final MainActivity activity;

    public MainErrorConsumer4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        ExtKt.handleError((java.lang.Throwable) obj, this.activity);
    }
}
