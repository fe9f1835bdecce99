/*
 * Shows a bottom sheet dialog on each click; the same instance, passed in at construction, is
 * reused every time and never dismissed here.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberShowSheetClickListener implements android.view.View.OnClickListener {
    public final BottomSheetDialog dialog;

    public AddMemberShowSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.show();
    }
}
