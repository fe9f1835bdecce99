package app.listeners;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Error handle listener.
 *
 * @param activity The PrepaidActivity activity instance.
 */
public final class PrepaidErrorListener implements Consumer<Throwable> {
    private final PrepaidActivity activity;

    public PrepaidErrorListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;

    }

    /**
     * Shows a generic error.
     *
     * @param throwable The throwable instance.
     */
    @Override
    public void accept(final Throwable throwable) {
        // Every error from the prepaid screen is shown through the shared generic handler, with no
        // handling of its own.
        ExtKt.showGenericError(throwable, activity);
    }

}
