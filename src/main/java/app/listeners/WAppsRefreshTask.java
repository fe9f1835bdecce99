/*
 * Runnable that calls loadStartUrl on the stored WAppsActivity, so the reload can be posted to a
 * handler or view and run later.
 */
package app.listeners;

import com.elmelin.utility.activities.WAppsActivity;

public final class WAppsRefreshTask implements Runnable {
    public final WAppsActivity activity;

    public WAppsRefreshTask(WAppsActivity wAppsActivity) {
        this.activity = wAppsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WAppsActivity activity = this.activity;
        activity.loadStartUrl();
    }
}
