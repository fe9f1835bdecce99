/*
 * Click listener that opens the bottom sheet dialog fixed at construction. The clicked view is
 * ignored, so one instance can be set on several views to open the same sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class DTHPlansSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DTHPlansSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.show();
    }
}
