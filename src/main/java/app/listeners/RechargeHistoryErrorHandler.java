package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;

/**
 * Unlike the other error handlers, this one leaves handling to the activity's own onError with the
 * throwable.
 */
public final class RechargeHistoryErrorHandler implements i.a.l.b {
    public final RechargeHistoryActivity activity;

    @Override
    public final void a(Object p0) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        int i = RechargeHistoryActivity.DEFAULT_CODE;
        j.o.b.e_2.e(rechargeHistoryActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        rechargeHistoryActivity.onError((Throwable) p0);
    }

    public RechargeHistoryErrorHandler(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }
}
