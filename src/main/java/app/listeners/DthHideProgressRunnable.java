package app.listeners;

import com.elmelin.utility.activities.DTHActivity;

/**
 * Keeps a final reference to the activity so hideProgress can run later against that screen.
 */
public final class DthHideProgressRunnable implements i.a.l.a {
    public final DTHActivity activity;

    public DthHideProgressRunnable(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
