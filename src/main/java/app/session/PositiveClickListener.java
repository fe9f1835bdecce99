/*
 * Dismisses the dialog whose button was pressed, then runs the stored action; the which argument
 * plays no part.
 */
package app.session;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PositiveClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.action.invoke();
    }

    public PositiveClickListener(Function0 action) {
        super();
        this.action = action;
    }
}
