/*
 * Calls DTHActivity.hideProgress when run, an RxJava Action suited to doFinally so the indicator
 * clears after a request ends.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.DTHActivity;

public final class DthHideProgressRunnable implements Action {
    public final DTHActivity activity;

    public DthHideProgressRunnable(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
