package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;

public final class MainProgressConsumer implements i.a.l.b {
    public final MainActivity activity;

    /**
     * The received value is ignored. Every call only shows MainActivity's progress indicator.
     */
    @Override
    public final void a(Object p0) {
        BaseActivity mainActivity = this.activity;
        int i = MainActivity.INITIAL_VALUE;
        j.o.b.e_2.e(mainActivity, "this$0");
        mainActivity.showProgress();
    }

    public MainProgressConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
