/*
 * An RxJava Action that calls hideProgress on the ChangePasswordActivity held from its constructor
 * each time the Action is run.
 */
package app.listeners;

import com.elmelin.utility.activities.ChangePasswordActivity;

import io.reactivex.functions.Action;

public final class ChangePasswordHideProgressAction implements Action {
    public final ChangePasswordActivity activity;
    public ChangePasswordHideProgressAction(ChangePasswordActivity mActivity){
        activity = mActivity;
    }
    @Override
    public final void run() {
        activity.hideProgress();
    }
}
