/*
 * An RxJava Action that hides the e-commerce report activity's progress indicator; used in
 * doFinally it runs once a stream ends, fails or is disposed.
 */
package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;

import io.reactivex.functions.Action;

public final class EComReportHideProgressAction implements Action {
    public final EComReportActivity activity;

    public EComReportHideProgressAction(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
