package app.listeners;

import com.elmelin.utility.activities.LedgerActivity;

/**
 * Mode is set before loadLedger so the reload reads 3, not the previously selected mode.
 */
public final class LedgerModeThreeClickListener implements android.view.View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerModeThreeClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.mode = 3;
        activity.loadLedger();
    }
}
