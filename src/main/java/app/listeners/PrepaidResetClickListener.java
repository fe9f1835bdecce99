/*
 * Clears the prepaid activity's number and amount strings and dismisses its dialog. Only the
 * activity fields are reset; no input views are touched.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelin.utility.activities.PrepaidActivity;

public final class PrepaidResetClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidResetClickListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PrepaidActivity activity = this.activity;
        activity.number = "";
        activity.amount = "";
        AppCompatDialog dialog = activity.dialog;
        dialog.dismiss();
    }
}
