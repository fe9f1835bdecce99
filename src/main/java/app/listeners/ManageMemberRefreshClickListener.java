/*
 * Click listener that invokes the function returned by the activity's getOnComplete. A click
 * therefore reruns whatever action the activity stores there.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.ManageMemberActivity;

public final class ManageMemberRefreshClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageMemberActivity manageMemberActivity = this.activity;
        manageMemberActivity.getOnComplete().invoke();
    }

    public ManageMemberRefreshClickListener(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }
}
