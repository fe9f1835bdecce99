/*
 * Click handler that shows the role bottom sheet it holds on every click, whatever view triggered
 * it.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RoleSheetClickListener implements View.OnClickListener {
   public final BottomSheetDialog bottomSheet;

    public RoleSheetClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        bottomSheet.show();
    }
}
