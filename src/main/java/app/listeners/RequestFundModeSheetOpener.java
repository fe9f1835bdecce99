/*
 * Opens the payment-mode bottom sheet on the fund request screen: it finds rvBottomSheet inside
 * the stored view, binds the activity's paymentModeAdapter to it, then shows the dialog. The view
 * given to the constructor must contain rvBottomSheet, since the lookup runs on it rather than on
 * the activity. Setting the adapter before show means the list is bound by the time the sheet
 * appears.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.StringListAdapter;

public final class RequestFundModeSheetOpener implements View.OnClickListener {
    public final View view;
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundModeSheetOpener(View view, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        View view = this.view;
        RequestFundActivity activity = this.activity;
        Dialog dialog = this.bottomSheetDialog;
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rvBottomSheet);
        StringListAdapter adapter = activity.paymentModeAdapter;
        recyclerView.setAdapter(adapter);
        dialog.show();
    }
}
