package app.listeners;

import com.elmelin.utility.activities.PrepaidActivity;

/**
 * Keeps a final reference to the activity and only calls its hideProgress when run.
 */
public final class PrepaidHideProgressRunnable implements i.a.l.a {
    public final PrepaidActivity activity;

    public PrepaidHideProgressRunnable(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
