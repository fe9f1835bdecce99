package app.listeners;

import android.app.Dialog;
import android.view.View;


public final class OperatorSheetClickListener implements View.OnClickListener {
    public final h.i.a.b.g.d dialog;

    public OperatorSheetClickListener(h.i.a.b.g.d bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    /**
     * Shows the bottom sheet given to the constructor. The same dialog instance is reused on every
     * click.
     */
    @Override
    public final void onClick(View view) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.show();
    }
}
