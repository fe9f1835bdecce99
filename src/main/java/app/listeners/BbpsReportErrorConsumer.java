/*
 * Routes any error from an RxJava stream to the shared ExtKt.handleError helper, passing the BBPS
 * report activity along with the throwable.
 */
package app.listeners;

import com.elmelin.utility.activities.BBPSReportActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class BbpsReportErrorConsumer implements Consumer<Throwable> {
    public final BBPSReportActivity activity;

    public BbpsReportErrorConsumer(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.handleError(throwable, activity);
    }
}
