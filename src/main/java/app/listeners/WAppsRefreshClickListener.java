/*
 * Click handler that invokes the WAppsActivity's pendingDismiss function with no arguments; the
 * clicked view is ignored, so all behavior lies in whatever that function holds.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.WAppsActivity;

public final class WAppsRefreshClickListener implements View.OnClickListener {
    public final WAppsActivity activity;

    public WAppsRefreshClickListener(WAppsActivity wAppsActivity) {
        this.activity = wAppsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        WAppsActivity activity = this.activity;
        activity.pendingDismiss.invoke();
    }
}
