package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.DTHActivity;

/**
 * Reset the dth number and amount.
 *
 * @param activity The DTHActivity instance.
 */
public final class DthResetDialogClickListener implements View.OnClickListener {
    private final DTHActivity activity;

    public DthResetDialogClickListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    /**
     *  Reset the dth number and amount and dismiss the dialog.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // Both fields become empty strings before dismissing, so later reads do not see the
        // previous entry.
        activity.number = "";
        activity.amount = "";
        activity.dialog.dismiss();
    }

}
