/*
 * Click handler that shows the bottom-sheet dialog passed in at construction; the clicked view is
 * ignored, so every attached view opens the same sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public AddMemberBottomSheetClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheet;
        dialog.show();
    }
}
