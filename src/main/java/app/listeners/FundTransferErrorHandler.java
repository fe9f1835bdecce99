package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from a FundTransferActivity request to showGenericError with that activity.
 * The value must be a Throwable.
 */
public final class FundTransferErrorHandler implements i.a.l.b {
    public final FundTransferActivity activity;

    @Override
    public final void a(Object p0) {
        FundTransferActivity fundTransferActivity = this.activity;
        int i = FundTransferActivity.NO_VALUE;
        j.o.b.e_2.e(fundTransferActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, fundTransferActivity);
    }

    public FundTransferErrorHandler(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }
}
