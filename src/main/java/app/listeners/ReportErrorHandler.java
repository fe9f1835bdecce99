/*
 * Casts the emitted value to Throwable and passes it, with the e-commerce report activity, to the
 * shared handleError helper. A value that is not a Throwable fails the cast.
 */
package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

public final class ReportErrorHandler implements Consumer {
    public final EComReportActivity activity;

    public ReportErrorHandler(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, activity);
    }
}
