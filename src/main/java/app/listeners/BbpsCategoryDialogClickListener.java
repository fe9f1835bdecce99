package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Listener for shows the dialog on BbpsActivity.
 *
 * @param dialog The BbpsActivity category dialog.
 */
public final class BbpsCategoryDialogClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public BbpsCategoryDialogClickListener(BottomSheetDialog bottomSheetDialogCategory) {
        dialog = bottomSheetDialogCategory;
    }

    /**
     * This function will shows the category dialog.
     *
     * @param view The Current view.
     */
    @Override
    public void onClick(View view) {
        // The clicked view is ignored; each click shows the one category dialog passed in at
        // construction.
        dialog.show();
    }

}
