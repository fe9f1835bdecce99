/*
 * Click handler that calls ExtKt.logout with the stored activity, then dismisses the AlertDialog
 * held in the shared ObjectRef if one has been stored there by then.
 */
package app.session;

import android.app.Activity;
import android.view.View;

import com.elmelin.utility.utils.ExtKt;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Ref;

public final class LogoutClickListener implements android.view.View.OnClickListener {

    public LogoutClickListener(Activity activity, Ref.ObjectRef alertDialog) {
        super();
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    public final Activity activity;
    public final Ref.ObjectRef alertDialog;

    @Override
    public final void onClick(View v) {
        // Logout runs before the null check, so it still happens when no dialog has been stored in
        // the reference.
        ExtKt.logout(this.activity);
        // The referenced dialog may not have been created yet
        AppCompatDialog dialog = (AlertDialog) this.alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
