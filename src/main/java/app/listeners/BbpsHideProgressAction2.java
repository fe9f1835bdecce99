/*
 * RxJava Action that calls hideProgress on the BBPS activity it holds, for use as a stream's
 * ending callback.
 */
package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;

import io.reactivex.functions.Action;

public final class BbpsHideProgressAction2 implements Action {
    public final BBPSActivity activity;

    public BbpsHideProgressAction2(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
