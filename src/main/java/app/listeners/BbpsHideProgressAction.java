/*
 * RxJava Action that hides the BBPS activity's progress indicator when run; its only state is the
 * activity reference.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.BBPSActivity;

public final class BbpsHideProgressAction implements Action {
    public final BBPSActivity activity;

    public BbpsHideProgressAction(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BBPSActivity bbpsActivity = this.activity;
        bbpsActivity.hideProgress();
    }
}
