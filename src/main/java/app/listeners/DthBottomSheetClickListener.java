/*
 * Click handler that shows the bottom-sheet dialog given at construction; the clicked view is not
 * read, so each attached view opens that sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DthBottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheet;

    public DthBottomSheetClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog bottomSheet = this.bottomSheet;
        bottomSheet.show();
    }
}
