package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.elmelin.utility.activities.DTHActivity;

/**
 * Shows the bottom sheet dialog passed in at construction. Every click shows that same dialog
 * instance.
 */
public final class BottomSheetShowListener implements View.OnClickListener {
    public final h.i.a.b.g.d dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = DTHActivity.INITIAL_STATE;
        dialog.show();
    }

    public BottomSheetShowListener(h.i.a.b.g.d dialog) {
        this.dialog = dialog;
    }
}
