/*
 * Click handler on the help screen that delegates to checkPermissionForCall on the activity it
 * holds.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.HelpActivity;

public final class HelpCallClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpCallClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkPermissionForCall();
    }
}
