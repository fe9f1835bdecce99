package app.listeners;

import com.elmelin.utility.activities.LedgerActivity;
import com.elmelin.utility.utils.ExtKt;

import j.o.b.e_2;

public final class LedgerErrorConsumer implements i.a.l.b {
    public final LedgerActivity activity;

    public LedgerErrorConsumer(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    /**
     * Passes any throwable to the shared generic error display along with the activity. No retry
     * is made.
     */
    @Override
    public final void a(Object obj) {
        LedgerActivity ledgerActivity = this.activity;
        Throwable th = (Throwable) obj;
        e_2.e(ledgerActivity, "this$0");
        e_2.d(th, "throwable");
        ExtKt.showGenericError(th, ledgerActivity);
    }
}
