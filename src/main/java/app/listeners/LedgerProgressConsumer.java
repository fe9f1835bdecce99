/*
 * Ignores the emitted value and shows the ledger screen's progress indicator each time it is
 * called.
 */
package app.listeners;

import com.elmelin.utility.activities.LedgerActivity;
import io.reactivex.functions.Consumer;

public final class LedgerProgressConsumer implements Consumer {
    public final LedgerActivity activity;

    public LedgerProgressConsumer(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
