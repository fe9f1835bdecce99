/*
 * Ignores the emitted value and shows the fund report screen's progress indicator each time it is
 * called.
 */
package app.listeners;

import com.elmelin.utility.activities.FundReportActivity;
import io.reactivex.functions.Consumer;

public final class FundReportProgressConsumer implements Consumer {
    public final FundReportActivity activity;

    public FundReportProgressConsumer(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
