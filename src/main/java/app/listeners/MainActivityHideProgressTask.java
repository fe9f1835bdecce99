/*
 * RxJava Action that calls hideProgress on the stored main activity each time it runs; it takes no
 * input and keeps no state beyond that reference.
 */
package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;

import io.reactivex.functions.Action;

public final class MainActivityHideProgressTask implements Action {
    public final MainActivity activity;

    public MainActivityHideProgressTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
