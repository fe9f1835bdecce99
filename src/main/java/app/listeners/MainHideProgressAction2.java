/*
 * RxJava Action that calls hideProgress on the main activity each time it runs. It takes no input.
 */
package app.listeners;

import com.elmelin.utility.activities.MainActivity;

import io.reactivex.functions.Action;

public final class MainHideProgressAction2 implements Action {
    public final MainActivity activity;

    public MainHideProgressAction2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.hideProgress();
    }
}
