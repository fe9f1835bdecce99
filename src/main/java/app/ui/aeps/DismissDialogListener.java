package app.ui.aeps;

import android.content.DialogInterface;

import com.elmelin.utility.aeps.BaseActivity;

/**
 * Shared stateless instance. Any dialog button just dismisses the dialog, whichever was pressed.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noFlag = BaseActivity.NO_FLAG;
        dialogInterface.dismiss();
    }
}
