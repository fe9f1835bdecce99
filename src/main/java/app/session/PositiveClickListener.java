package app.session;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {

    public final j.o.a.a action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before the action runs, for any button index.
        dialogInterface.dismiss();
        this.action.b();
    }

    public PositiveClickListener(j.o.a.a action) {
        super();
        this.action = action;
    }
}
