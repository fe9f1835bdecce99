package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.ManageMemberActivity;

/**
 * Click listener for search members.
 *
 * @param activity The ManageMemberActivity instance.
 */
public final class ManageMemberSearchClickListener implements View.OnClickListener {
    private final ManageMemberActivity activity;

    public ManageMemberSearchClickListener(ManageMemberActivity activity) {
        this.activity = activity;

    }

    /**
     *  Search members on click.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The search itself runs in the activity; this listener ignores the view and passes every
        // click straight through.
        activity.searchMembers();
    }

}
