/*
 * RxJava Action that calls hideProgress on the DTH activity whenever it runs. It takes no input
 * and has no other effect.
 */
package app.listeners;

import com.elmelin.utility.activities.DTHActivity;

import io.reactivex.functions.Action;

public final class DTHHideProgressAction implements Action {
    public final DTHActivity activity;

    public DTHHideProgressAction(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override
    public final void run() {
        DTHActivity dTHActivity = this.activity;
        dTHActivity.hideProgress();
    }
}
