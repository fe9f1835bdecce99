/*
 * RxJava Action that, each time it runs, hides the main activity's progress indicator by calling
 * hideProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;


public final class MainHideProgressAction3 implements Action {
    public final MainActivity activity;

    public MainHideProgressAction3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }
}
