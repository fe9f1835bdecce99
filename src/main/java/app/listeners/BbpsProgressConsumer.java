package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;

/**
 * Shows the BBPS progress indicator. The argument must be an i.a.j.b and is otherwise unused.
 */
public final class BbpsProgressConsumer implements i.a.l.b {
    public final BBPSActivity activity;

    public BbpsProgressConsumer(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BBPSActivity bbpsActivity = this.activity;
        i.a.j.b disposable = (i.a.j.b) obj;
        int defaultIndex = BBPSActivity.defaultIndex;
        j.o.b.e_2.e(bbpsActivity, "this$0");
        bbpsActivity.showProgress();
    }
}
