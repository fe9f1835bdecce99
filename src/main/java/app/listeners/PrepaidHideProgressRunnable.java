/*
 * Calls PrepaidActivity.hideProgress when run; as a no-argument RxJava Action it fits doFinally,
 * which fires on success, error or disposal.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.PrepaidActivity;

public final class PrepaidHideProgressRunnable implements Action {
    public final PrepaidActivity activity;

    public PrepaidHideProgressRunnable(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
