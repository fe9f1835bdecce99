package app.listeners;

import com.elmelin.utility.activities.LedgerActivity;

/**
 * filterType is set before updateFilterTabs so the tabs and the list switch to 3, not the previously
 * selected filter.
 */
public final class LedgerModeThreeClickListener implements android.view.View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerModeThreeClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.filterType = 3;
        activity.updateFilterTabs();
    }
}
