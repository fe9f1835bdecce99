package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;

/**
 * Shows the activity's progress indicator. The argument must be an i.a.j.b and is otherwise
 * unused.
 */
public final class FundTransferProgressConsumer implements i.a.l.b {
    public final FundTransferActivity activity;

    public FundTransferProgressConsumer(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        FundTransferActivity fundTransferActivity = this.activity;
        i.a.j.b disposable = (i.a.j.b) obj;
        int noValue = FundTransferActivity.NO_VALUE;
        j.o.b.e_2.e(fundTransferActivity, "this$0");
        fundTransferActivity.showProgress();
    }
}
