/*
 * Shows the zone bottom sheet on the prepaid plans screen. Each click attaches the activity's
 * zoneAdapter to the sheet's list and then shows the dialog. The sheet content view and dialog are
 * fixed at construction, and the adapter is read from the activity at click time.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidPlansActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneSheetClickListener implements View.OnClickListener {
    public final View view;
    public final PrepaidPlansActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public ZoneSheetClickListener(View view, PrepaidPlansActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Looks in the stored sheet view, not the clicked view, which is shadowed by the
        // parameter.
        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
        StringListAdapter zoneAdapter = activity.zoneAdapter;
        // Throws UninitializedPropertyAccessException if zoneAdapter has not been set, before the
        // sheet opens.
        if (zoneAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
        }
        // The adapter is set again on every click, so the list shows whatever adapter the activity
        // holds at that moment.
        recyclerView.setAdapter(zoneAdapter);
        bottomSheetDialog.show();
    }
}
