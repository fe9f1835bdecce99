/*
 * Click listener that calls finish on the BaseActivity given at construction. It ignores which
 * view was clicked.
 */
package app.ui.aeps;

import android.view.View;

import com.elmelin.utility.aeps.BaseActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FinishActivityClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
