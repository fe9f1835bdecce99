package app.listeners;

import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Operator error listener.
 *
 * @param activity The OperatorActivity activity instance.
 */
public final class OperatorErrorListener implements Consumer<Throwable> {
    private final OperatorActivity activity;

    public OperatorErrorListener(OperatorActivity operatorActivity) {
        activity = operatorActivity;
    }

    /**
     * Shows a generic error.
     *
     * @param throwable The throwable.
     */
    @Override
    public void accept(final Throwable throwable) {
        // Every error from the operator screen is shown through the shared generic handler, with
        // no handling of its own.
        ExtKt.showGenericError(throwable, activity);
    }

}
