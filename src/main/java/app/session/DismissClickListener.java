package app.session;

import android.view.View;

import g.b.c.q;

public final class DismissClickListener implements android.view.View.OnClickListener {

    /**
     * Clicking only dismisses the referenced dialog. It does nothing while the reference is still
     * unset.
     */
    public DismissClickListener(j.o.b.i_2 alertDialog) {
        super();
        this.alertDialog = alertDialog;
    }

    public final j.o.b.i_2 alertDialog;

    @Override
    public final void onClick(View v) {
        // The referenced dialog may not have been created yet
        q dialog = (g.b.c.i_2) this.alertDialog.e;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
