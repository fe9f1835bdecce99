/*
 * Ignores the emitted value and shows the BBPS report screen's progress indicator each time it is
 * called.
 */
package app.listeners;

import com.elmelin.utility.activities.BBPSReportActivity;
import io.reactivex.functions.Consumer;

public final class BbpsProgressConsumer2 implements Consumer {
    public final BBPSReportActivity activity;

    public BbpsProgressConsumer2(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
