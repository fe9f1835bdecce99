/*
 * Dialog button handler that dismisses the dialog first and then invokes the stored action,
 * whichever button index was pressed.
 */
package app.session;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.action.invoke();
    }

    public NegativeClickListener(Function0 action) {
        this.action = action;
    }
}
