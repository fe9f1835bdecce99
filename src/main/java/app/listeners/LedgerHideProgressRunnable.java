/*
 * An Rx Action with no input; running it hides the ledger screen's progress indicator.
 */
package app.listeners;

import com.elmelin.utility.activities.LedgerActivity;
import io.reactivex.functions.Action;

public final class LedgerHideProgressRunnable implements Action {
    public final LedgerActivity activity;

    public LedgerHideProgressRunnable(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
