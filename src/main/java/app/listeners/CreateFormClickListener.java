/*
 * Click handler that shows the logout dialog for the create-form activity through the shared
 * helper; which view was clicked is not checked.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.utils.ExtKt;

public final class CreateFormClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;

    public CreateFormClickListener(CreateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateFormActivity activity = this.activity;
        ExtKt.showLogoutDialog(activity);
    }
}
