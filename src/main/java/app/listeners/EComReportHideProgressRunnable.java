package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;

/**
 * Keeps a final reference to the activity and only calls its hideProgress when run.
 */
public final class EComReportHideProgressRunnable implements i.a.l.a {
    public final EComReportActivity activity;

    public EComReportHideProgressRunnable(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
