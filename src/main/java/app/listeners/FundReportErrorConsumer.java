package app.listeners;

import com.elmelin.utility.activities.FundReportActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer for the fund report request; every throwable goes to the shared generic error
 * display with this activity.
 */
public final class FundReportErrorConsumer implements Consumer<Throwable> {
    public final FundReportActivity activity;

    public FundReportErrorConsumer(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showGenericError(throwable, activity);
    }
}
