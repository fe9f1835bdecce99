/*
 * RxJava error callback for the ledger screen: it casts the emitted value to a Throwable and
 * passes it, along with the held activity, to the shared generic error display in ExtKt.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.LedgerActivity;
import com.elmelin.utility.utils.ExtKt;


public final class LedgerErrorConsumer implements Consumer<Object> {
    public final LedgerActivity activity;

    public LedgerErrorConsumer(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void accept(Object obj) {
        LedgerActivity ledgerActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, ledgerActivity);
    }
}
