package app.listeners;

import com.elmelin.utility.activities.SplashActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

/**
 * Splash error listener.
 *
 * @param activity The SplashActivity activity instance.
 */
public final class SplashErrorListener implements Consumer<Throwable> {
    private final SplashActivity activity;

    public SplashErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    /**
     * Show generic error message.
     *
     * @param throwable The throwable instance.
     */
    @Override
    public void accept(final Throwable throwable) {
        // All errors on the splash screen go through the shared generic handler, with no handling
        // of their own.
        ExtKt.showGenericError(throwable, activity);

    }

}
