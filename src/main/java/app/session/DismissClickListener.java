/*
 * Click handler that dismisses the AlertDialog held in a Kotlin ObjectRef; the reference is read
 * at click time, so the listener can be attached before the dialog is stored into it.
 */
package app.session;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Ref;

public final class DismissClickListener implements android.view.View.OnClickListener {

    public DismissClickListener(Ref.ObjectRef alertDialog) {
        super();
        this.alertDialog = alertDialog;
    }

    public final Ref.ObjectRef alertDialog;

    @Override
    public final void onClick(View v) {
        // The referenced dialog may not have been created yet
        AppCompatDialog dialog = (AlertDialog) this.alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
