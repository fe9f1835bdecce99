/*
 * Click handler for a selection dialog that reports choice 2 to a callback and then dismisses the
 * dialog. The dialog is held through a Ref.ObjectRef, so it can be assigned after this listener is
 * created.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SelectionDismissClickListener implements View.OnClickListener {
    public final Function1 selection;

    public final Ref.ObjectRef dialog;

    public SelectionDismissClickListener(Function1 selection, Ref.ObjectRef dialog) {
        this.selection = selection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before the dismiss, and it runs even when no dialog has been assigned
        // yet.
        selection.invoke(2);
        AlertDialog alertDialog = (AlertDialog) dialog.element;
        // When the reference is still empty, nothing is dismissed.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
