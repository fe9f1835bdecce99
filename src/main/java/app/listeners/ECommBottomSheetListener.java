package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.elmelin.utility.activities.ECommActivity;

/**
 * Shows the service bottom sheet it was built with on every click. The clicked view is ignored.
 */
public final class ECommBottomSheetListener implements View.OnClickListener {
    public final h.i.a.b.g.d bottomSheet;

    public ECommBottomSheetListener(h.i.a.b.g.d bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheet;
        int defaultCode = ECommActivity.DEFAULT_CODE;
        dialog.show();
    }
}
