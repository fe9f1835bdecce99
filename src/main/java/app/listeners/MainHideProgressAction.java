/*
 * RxJava Action that hides the main activity's progress indicator when run; its only state is the
 * activity reference.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.MainActivity;

public final class MainHideProgressAction implements Action {
    public final MainActivity activity;

    public MainHideProgressAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.hideProgress();
    }
}
