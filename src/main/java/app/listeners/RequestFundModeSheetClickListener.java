/*
 * Click listener that shows the payment-mode bottom sheet. It puts the activity's payment-mode
 * adapter on the RecyclerView inside the sheet's content view and then shows the sheet. The view,
 * activity and dialog are fixed at construction, and the clicked view is ignored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundModeSheetClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;
    public final BottomSheetDialog dialog;
    public final View view;

    public RequestFundModeSheetClickListener(View view2, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view2;
        this.activity = requestFundActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view2) {
        View view3 = this.view;
        RequestFundActivity requestFundActivity = this.activity;
        Dialog bottomSheetDialog = this.dialog;
        // rvBottomSheet is looked up inside the stored content view, not in the activity, on every
        // click.
        RecyclerView recyclerView = (RecyclerView) view3.findViewById(R.id.rvBottomSheet);
        StringListAdapter stringListAdapter = requestFundActivity.paymentModeAdapter;
        // The adapter is attached before show, so the list is populated when the sheet appears. A
        // null paymentModeAdapter throws Kotlin's uninitialized-property exception naming
        // "modeAdapter", and the sheet stays closed.
        if (stringListAdapter != null) {
            recyclerView.setAdapter(stringListAdapter);
            bottomSheetDialog.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("modeAdapter");
        throw null;
    }
}
