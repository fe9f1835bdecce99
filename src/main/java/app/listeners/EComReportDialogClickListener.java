/*
 * Click listener that shows the held BottomSheetDialog each time its view is clicked. The field is
 * read through the Dialog type, whose show() it uses.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EComReportDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.show();
    }

    public EComReportDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
