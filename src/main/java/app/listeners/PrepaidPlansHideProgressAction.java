/*
 * RxJava Action that calls hideProgress on the prepaid plans activity it holds, for use when a
 * request stream finishes.
 */
package app.listeners;

import com.elmelin.utility.activities.PrepaidPlansActivity;

import io.reactivex.functions.Action;

public final class PrepaidPlansHideProgressAction implements Action {
   public final PrepaidPlansActivity activity;

    public PrepaidPlansHideProgressAction(PrepaidPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
