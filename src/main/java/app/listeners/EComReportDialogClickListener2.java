/*
 * Shows the status bottom sheet passed to the constructor when the attached view is clicked; the
 * sheet is built elsewhere and only shown here.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EComReportDialogClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog bsdStatus;

    public EComReportDialogClickListener2(BottomSheetDialog bsdStatus) {
        this.bsdStatus = bsdStatus;
    }

    @Override
    public final void onClick(View view) {
        bsdStatus.show();
    }
}
