package app.listeners;

import com.elmelin.utility.activities.MainActivity;

/**
 * Hides the main screen's progress indicator when run. Takes no input.
 */
public final class MainHideProgressAction implements i.a.l.a {
    public final MainActivity activity;

    public MainHideProgressAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int initialValue = MainActivity.INITIAL_VALUE;
        j.o.b.e_2.e(mainActivity, "this$0");
        mainActivity.hideProgress();
    }
}
