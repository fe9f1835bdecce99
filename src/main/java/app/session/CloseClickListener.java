/*
 * Handles a dialog button press by dismissing the dialog it came from and then invoking the stored
 * action; the button index is ignored.
 */
package app.session;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CloseClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.action.invoke();
    }

    public CloseClickListener(Function0 action) {
        super();
        this.action = action;
    }
}
