package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show service dialog listener.
 *
 * @param dialog The BottomSheetDialog instance.
 */
public final class EComReportShowDialogListener implements View.OnClickListener {

    private final BottomSheetDialog dialog;

    public EComReportShowDialogListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Show the dialog.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The clicked view is ignored; each click shows the one dialog passed in at construction.
        dialog.show();
    }
}
