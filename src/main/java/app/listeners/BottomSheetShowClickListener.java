/*
 * Click listener that opens the bottom sheet dialog it was built with. Every click calls show on
 * that same dialog instance.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class BottomSheetShowClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetShowClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        bottomSheetDialog.show();
    }
}
