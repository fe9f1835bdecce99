/*
 * Shows the bottom sheet dialog it was built with on each click and ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowClickListener2(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
