/*
 * Click listener that shows the bottom sheet dialog given at construction. The clicked view is not
 * consulted, so every view using this instance opens the same sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class EComReportSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public EComReportSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.show();
    }
}
