/*
 * Hides the fund report activity's progress indicator; being an RxJava Action, it can close a
 * request chain through doFinally or doOnComplete.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.FundReportActivity;

public final class FundReportHideProgressRunnable implements Action {
    public final FundReportActivity activity;

    public FundReportHideProgressRunnable(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
