/*
 * RxJava Action that, each time it runs, hides the register activity's progress indicator by
 * calling hideProgress through the BaseActivity type, with no other effect.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RegisterActivity;


public final class RegisterHideProgressAction implements Action {
    public final RegisterActivity activity;

    public RegisterHideProgressAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }
}
