package app.session;

import android.app.Activity;
import android.view.View;

import com.elmelin.utility.utils.ExtKt;

import g.b.c.q;

public final class LogoutClickListener implements android.view.View.OnClickListener {

    public LogoutClickListener(Activity activity, j.o.b.i_2 alertDialog) {
        super();
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    public final Activity activity;
    public final j.o.b.i_2 alertDialog;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Logout runs first. The dialog is dismissed afterwards, and only if its reference has
        // already been set.
        ExtKt.logout(activity);
        // The referenced dialog may not have been created yet
        q dialog = (g.b.c.i_2) this.alertDialog.e;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
