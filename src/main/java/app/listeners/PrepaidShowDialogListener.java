package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show bottom sheet dialog Listener.
 *
 * @param dialog The BottomSheetDialog.
 */
public final class PrepaidShowDialogListener implements View.OnClickListener {

    private final BottomSheetDialog dialog;

    public PrepaidShowDialogListener(BottomSheetDialog bottomSheetDialog) {
        dialog = bottomSheetDialog;
    }

    /**
     * Show the dialog on click.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // Every click shows the same dialog instance passed in at construction; the view is not
        // used.
        dialog.show();
    }

}
