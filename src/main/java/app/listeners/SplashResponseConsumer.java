/*
 * Routes the splash screen after its response arrives. Status 0 calls the clear-session helper,
 * any other status opens MainActivity, and the splash activity finishes in both cases. A null
 * response does nothing.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.content.Intent;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.activities.SplashActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;

public final class SplashResponseConsumer implements Consumer<Object> {
    public final SplashActivity activity;

    public SplashResponseConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SplashActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse != null) {
            if (baseResponse.getStatus() == 0) {
                ExtKt.clearSessionAndGoToSplash(activity);
            } else {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            // Finishing removes the splash screen from the back stack, so it is not shown again on
            // Back.
            activity.finish();
        }
    }
}
