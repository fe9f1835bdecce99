package app.session;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {

    public final j.o.a.a action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog closes first, then the action runs; the button index is ignored.
        dialogInterface.dismiss();
        this.action.b();
    }

    public CloseClickListener(j.o.a.a action) {
        super();
        this.action = action;
    }
}
