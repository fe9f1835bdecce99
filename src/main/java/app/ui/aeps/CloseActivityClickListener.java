/*
 * Click listener that finishes the stored BaseActivity whenever a view it is attached to is
 * tapped. The clicked view is not used.
 */
package app.ui.aeps;

import android.view.View;

import com.elmelin.utility.aeps.BaseActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CloseActivityClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
