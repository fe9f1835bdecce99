package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Main Error listener.
 *
 * @param activity The MainActivity instance.
 */
public final class MainErrorListener implements Consumer<Throwable> {
    private final MainActivity activity;

    public MainErrorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Show error generic.
     *
     * @param throwable The throwable instance.
     */
    @Override
    public void accept(final Throwable throwable) {
        // All errors go through the shared generic handler, with no handling specific to the main
        // screen.
        ExtKt.showGenericError(throwable, activity);
    }

}
