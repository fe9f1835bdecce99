/*
 * Click handler that shows the operator bottom sheet dialog passed to its constructor; nothing is
 * validated first and no other state is kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EComOperatorSheetOpener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public EComOperatorSheetOpener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Dialog dialog = this.bottomSheet;
        dialog.show();
    }
}
