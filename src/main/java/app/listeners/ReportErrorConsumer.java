/*
 * Error consumer that hands each received throwable, together with the EComReportActivity, to
 * ExtKt.showGenericError and does nothing else with it.
 */
package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ReportErrorConsumer implements Consumer {
    public final EComReportActivity activity;

    public ReportErrorConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        EComReportActivity eComReportActivity = this.activity;
        ExtKt.showGenericError((Throwable) obj, eComReportActivity);
    }
}
