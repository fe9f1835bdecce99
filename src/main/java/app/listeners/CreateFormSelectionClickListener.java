package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Click listener that passes selection 1 and dismisses the dialog.
 *
 * @param selection The selection callback.
 * @param dialog The dialog holder.
 */
 public final class CreateFormSelectionClickListener implements View.OnClickListener {
    private final Function1<Integer, Unit> selection;
    /**
     * Held through a Ref so the dialog can be assigned after this listener is built.
     */
    private final Ref.ObjectRef<AlertDialog> dialog;

    public CreateFormSelectionClickListener(Function1<Integer, Unit> selection, Ref.ObjectRef<AlertDialog> dialog) {
        this.selection = selection;
        this.dialog = dialog;
    }

    /**
     * Passes selection 1 and dismisses the dialog, if any.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The selection is passed before dismissing, and is still passed when no dialog has been
        // set yet.
        selection.invoke(1);
        AlertDialog currentDialog = dialog.element;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

}
