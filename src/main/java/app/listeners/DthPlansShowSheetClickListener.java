/*
 * Shows the bottom sheet dialog supplied at construction on every click; the listener never
 * dismisses it, leaving that to the dialog.
 */
package app.listeners;

public final class DthPlansShowSheetClickListener implements android.view.View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DthPlansShowSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.show();
    }
}
