package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Listener request fund.
 *
 * @param activity The RequestFundActivity activity instance.
 */
public final class RequestFundErrorListener implements Consumer<Throwable> {
    private final RequestFundActivity activity;

    public RequestFundErrorListener(RequestFundActivity activity) {
        this.activity = activity;
    }

    /**
     * This function will show generic error.
     *
     * @param throwable The throwable instance.
     */
    @Override
    public void accept(final Throwable throwable) {
        // Every request fund error is shown through the shared generic handler, with no handling
        // of its own.
        ExtKt.showGenericError(throwable, activity);
    }

}
