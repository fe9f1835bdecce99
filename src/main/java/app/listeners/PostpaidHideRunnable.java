package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.PostpaidActivity;

/**
 * Hides the postpaid screen's progress indicator once the operator request ends, whatever its
 * outcome.
 */
public final class PostpaidHideRunnable implements Action {
    public final PostpaidActivity activity;

    public PostpaidHideRunnable(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
