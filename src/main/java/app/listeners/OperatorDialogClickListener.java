/*
 * Shows the bottom sheet passed to the constructor whenever the attached view is clicked; the
 * clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OperatorDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public OperatorDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
