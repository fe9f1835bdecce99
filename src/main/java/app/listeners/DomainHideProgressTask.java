package app.listeners;

import com.elmelin.utility.activities.DomainActivity;
import io.reactivex.functions.Action;

/**
 * Domain hide progress.
 *
 * @param activity The DomainActivity instance.
 */
public final class DomainHideProgressTask implements io.reactivex.functions.Action {
    private final DomainActivity activity;

    public DomainHideProgressTask(DomainActivity activity) {
        this.activity = activity;
    }

    /**
     * Hide the progressbar.
     */
    @Override
    public void run() {
        // Takes no result or error, so the progress is hidden the same way however the request
        // ended.
        activity.hideProgress();
    }
}
