package app.listeners;

import com.elmelin.utility.activities.MainActivity;

/**
 * Keeps a final reference to the activity so hideProgress can run later.
 */
public final class MainHideProgressRunnable implements i.a.l.a {
    public final MainActivity activity;

    public MainHideProgressRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
