/*
 * Click handler that shows the gender bottom sheet it was built with, ignoring which view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GenderSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public GenderSheetClickListener(BottomSheetDialog dialog) {
        this.bottomSheet = dialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheet.show();
    }
}
