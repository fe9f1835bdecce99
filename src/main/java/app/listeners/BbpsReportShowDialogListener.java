package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show status dialog for the report Listener.
 *
 * @param dialog The BottomSheetDialog instance.
 */
public final class BbpsReportShowDialogListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public BbpsReportShowDialogListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Show dialog on click.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // Shows the dialog given at construction; the clicked view is not used, so any view can
        // share this listener.
        dialog.show();
    }

}
