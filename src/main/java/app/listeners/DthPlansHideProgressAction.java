/*
 * RxJava Action that calls hideProgress on the DTH plans activity it holds, suited to a doFinally
 * hook on a request.
 */
package app.listeners;

import com.elmelin.utility.activities.DTHPlansActivity;

import io.reactivex.functions.Action;

public final class DthPlansHideProgressAction implements Action {
    public final DTHPlansActivity activity;

    public DthPlansHideProgressAction(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
