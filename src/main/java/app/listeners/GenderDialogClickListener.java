/*
 * Click listener that shows the bottom sheet dialog passed in at construction. It reuses that one
 * dialog on every click, the same way BottomSheetShowClickListener does.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class GenderDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public GenderDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        bottomSheetDialog.show();
    }
}
