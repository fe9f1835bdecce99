/*
 * Opens a bottom sheet list for the fund request activity: each click attaches the activity's
 * requestToAdapter to the RecyclerView found inside anchorView, then shows the dialog.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.StringListAdapter;

public final class RequestFundPayerSheetClickListener2 implements android.view.View.OnClickListener {
    public final android.view.View anchorView;
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundPayerSheetClickListener2(android.view.View anchorView, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.anchorView = anchorView;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        RecyclerView recyclerView = (RecyclerView) anchorView.findViewById(R.id.rvBottomSheet);
        // The adapter is read from the activity and set again on every click, so a replaced
        // adapter is picked up, and it is attached before show so the sheet opens filled.
        StringListAdapter adapter = activity.requestToAdapter;
        recyclerView.setAdapter(adapter);
        bottomSheetDialog.show();
    }
}
