package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show dialog Listener.
 *
 * @param dialog The dialog.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public ShowDialogClickListener(BottomSheetDialog bottomSheetStatus) {
        dialog = bottomSheetStatus;
    }

    /**
     * Show dialog on click.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The dialog is passed in once and kept, so every click shows that same instance.
        dialog.show();
    }

}
