package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;

/**
 * Shows the history screen's progress indicator. The argument must be an i.a.j.b and is otherwise
 * unused.
 */
public final class RechargeHistoryProgressConsumer implements i.a.l.b {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressConsumer(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        i.a.j.b disposable = (i.a.j.b) obj;
        int defaultCode = RechargeHistoryActivity.DEFAULT_CODE;
        j.o.b.e_2.e(rechargeHistoryActivity, "this$0");
        rechargeHistoryActivity.showProgress();
    }
}
