package app.listeners;

import com.elmelin.utility.activities.ManageMemberActivity;
import io.reactivex.functions.Action;

/**
 * Hide the progress on manage member.
 *
 * @param activity The ManageMemberActivity instance.
 */
public final class ManageMemberHideProgressTask implements Action {
    private final ManageMemberActivity activity;

    public ManageMemberHideProgressTask(ManageMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Hide progress on  manage member.
     */
    @Override
    public void run() {
        // Takes no result or error, so the progress is hidden regardless of how the work ended.
        activity.hideProgress();
    }

}
