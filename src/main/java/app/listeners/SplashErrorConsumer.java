/*
 * Error consumer that ignores the throwable itself. On any error it calls
 * ExtKt.clearSessionAndGoToSplash with the stored SplashActivity.
 */
package app.listeners;

import com.elmelin.utility.activities.SplashActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class SplashErrorConsumer implements Consumer {
    public final SplashActivity activity;

    public SplashErrorConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void accept(Object obj) {
        SplashActivity splashActivity = this.activity;
        ExtKt.clearSessionAndGoToSplash(splashActivity);
    }
}
