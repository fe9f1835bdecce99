package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;

/**
 * Hides the fund transfer progress indicator when run. Takes no input.
 */
public final class FundTransferHideProgressAction implements i.a.l.a {
    public final FundTransferActivity activity;

    public FundTransferHideProgressAction(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FundTransferActivity fundTransferActivity = this.activity;
        int noValue = FundTransferActivity.NO_VALUE;
        j.o.b.e_2.e(fundTransferActivity, "this$0");
        fundTransferActivity.hideProgress();
    }
}
