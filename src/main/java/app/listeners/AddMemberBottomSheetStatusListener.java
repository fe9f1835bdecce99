/*
 * Click handler that opens the bottom-sheet dialog supplied by the caller; the view argument is
 * never read, so any view using it shows the same sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberBottomSheetStatusListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public AddMemberBottomSheetStatusListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog statusSheet = bottomSheet;
        statusSheet.show();
    }
}
