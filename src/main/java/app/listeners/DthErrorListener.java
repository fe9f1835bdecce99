package app.listeners;

import com.elmelin.utility.activities.DTHActivity;
import io.reactivex.functions.Consumer;

/**
 * Error handler listener.
 *
 * @param activity The DTHActivity instance.
 */
public final class DthErrorListener implements Consumer<Throwable> {
    private final DTHActivity activity;

    public DthErrorListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    /**
     * Prints the error and shows the recharge as pending.
     *
     * @param throwable The throwable instance.
     */
    @Override
    public void accept(final Throwable throwable) {
        throwable.printStackTrace();
        // Every error is reported with code 4 and a pending message pointing to the Recharge
        // Report, not as a failure.
        activity.showStatus(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }

}
