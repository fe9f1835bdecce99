/*
 * Click listener that clears the activity's rechargeNumber and balance to empty strings and then
 * dismisses the activity's dialog.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.elmelin.utility.activities.PostpaidActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class PostpaidResetClickListener2 implements View.OnClickListener {
    public final PostpaidActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostpaidActivity postpaidActivity = this.activity;
        // Both fields are cleared before the dialog is touched, so they are empty even if the
        // late-init check below throws.
        postpaidActivity.rechargeNumber = "";
        postpaidActivity.balance = "";
        AppCompatDialog appCompatDialog = postpaidActivity.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        } else {
            // dialog is late-initialized; a click before the activity assigns it throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    public PostpaidResetClickListener2(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }
}
