package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;

/**
 * Hides the activity's progress indicator when run. Takes no input.
 */
public final class BbpsHideProgressAction implements i.a.l.a {
    public final BBPSActivity activity;

    public BbpsHideProgressAction(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BBPSActivity bbpsActivity = this.activity;
        int defaultIndex = BBPSActivity.defaultIndex;
        j.o.b.e_2.e(bbpsActivity, "this$0");
        bbpsActivity.hideProgress();
    }
}
