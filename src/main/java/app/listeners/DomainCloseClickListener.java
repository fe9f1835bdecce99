/*
 * Closes the domain activity by calling finish on it when the attached view is clicked; the
 * clicked view itself is not used.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.DomainActivity;

public final class DomainCloseClickListener implements View.OnClickListener {
    public final DomainActivity activity;

    public DomainCloseClickListener(DomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
