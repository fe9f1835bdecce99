package app.listeners;

/**
 * Only shows the dialog given at construction; the clicked view is ignored.
 */
public final class AddMemberShowSheetClickListener implements android.view.View.OnClickListener {
    public final h.i.a.b.g.d dialog;

    public AddMemberShowSheetClickListener(h.i.a.b.g.d bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.show();
    }
}
