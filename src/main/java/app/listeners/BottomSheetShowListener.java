/*
 * Click listener that shows the BottomSheetDialog passed to its constructor on every click. The
 * dialog is built elsewhere and only held here.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.show();
    }

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
