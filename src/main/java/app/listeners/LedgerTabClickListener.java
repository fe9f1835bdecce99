package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.LedgerActivity;

public final class LedgerTabClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerTabClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // updateFilterTabs reads filterType, so the filter is set to 2 before the switch.
        activity.filterType = 2;
        activity.updateFilterTabs();
    }
}
