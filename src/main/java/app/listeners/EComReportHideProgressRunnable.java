/*
 * Calls EComReportActivity.hideProgress when run; as a no-argument RxJava Action it fits
 * doFinally, which fires after success, error or disposal.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.EComReportActivity;

public final class EComReportHideProgressRunnable implements Action {
    public final EComReportActivity activity;

    public EComReportHideProgressRunnable(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
