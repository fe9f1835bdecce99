/*
 * Click listener that binds the activity's typeAdapter to the RecyclerView in the stored view and
 * shows the bottom sheet. The view, activity and dialog are all fixed at construction.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringListAdapter;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidPlansActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PrepaidPlansBottomSheetClickListener implements View.OnClickListener {
    public final PrepaidPlansActivity activity;
    public final BottomSheetDialog dialog;
    public final View view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        Dialog bottomSheetDialog = this.dialog;
        // The list is looked up in the stored view, not in the clicked view, which this method
        // ignores.
        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
        StringListAdapter typeAdapter = prepaidPlansActivity.typeAdapter;
        // typeAdapter is late-initialized; a click before it is set throws
        // UninitializedPropertyAccessException and the sheet is not shown.
        if (typeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typeAdapter");
            throw null;
        }
        // The adapter is set before show(), so the sheet opens with the list bound; each click
        // sets the same adapter again.
        recyclerView.setAdapter(typeAdapter);
        bottomSheetDialog.show();
    }

    public PrepaidPlansBottomSheetClickListener(View view, PrepaidPlansActivity prepaidPlansActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = prepaidPlansActivity;
        this.dialog = bottomSheetDialog;
    }
}
