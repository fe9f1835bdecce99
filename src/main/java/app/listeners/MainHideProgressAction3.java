package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;

import j.o.b.e_2;

public final class MainHideProgressAction3 implements i.a.l.a {
    public final MainActivity activity;

    public MainHideProgressAction3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Hides the activity's progress indicator. It takes no input and does the same thing on every
     * run.
     */
    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
