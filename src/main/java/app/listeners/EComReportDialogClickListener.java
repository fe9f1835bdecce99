package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.elmelin.utility.activities.EComReportActivity;

public final class EComReportDialogClickListener implements View.OnClickListener {
    public final h.i.a.b.g.d dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shows the operator bottom sheet given at construction. Repeated clicks show the same
        // instance.
        Dialog bottomSheetDialog = this.dialog;
        int i = EComReportActivity.DEFAULT_CODE;
        bottomSheetDialog.show();
    }

    public EComReportDialogClickListener(h.i.a.b.g.d bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
