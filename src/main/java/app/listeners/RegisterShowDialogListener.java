package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show gender dialog Listener.
 *
 * @param dialog The BottomSheetDialog.
 */
public final class RegisterShowDialogListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public RegisterShowDialogListener(BottomSheetDialog bottomSheetGender) {
        dialog = bottomSheetGender;
    }

    /**
     * Shows the dialog on click.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The clicked view is ignored; each click shows the one dialog passed in at construction.
        dialog.show();
    }
}
