package app.listeners;

import com.elmelin.utility.activities.MainActivity;

/**
 * The emitted value is ignored, so any value, including null, just shows progress.
 */
public final class MainShowProgressConsumer implements i.a.l.b {
    public final MainActivity activity;

    public MainShowProgressConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        activity.showProgress();
    }
}
