package app.session;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final j.o.a.a action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before the action runs, whatever button index arrives.
        dialogInterface.dismiss();
        this.action.b();
    }

    public NegativeClickListener(j.o.a.a action) {
        this.action = action;
    }
}
