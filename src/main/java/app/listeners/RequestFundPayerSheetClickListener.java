/*
 * Opens the payer choice sheet on click. It sets the activity's requestToAdapter on the
 * rvBottomSheet list found under the given root view, then shows the bottom sheet.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringListAdapter;
import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RequestFundPayerSheetClickListener implements View.OnClickListener {
    public final View rootView;
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundPayerSheetClickListener(View view, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog2) {
        this.rootView = view;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog2;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.rootView;
        RequestFundActivity requestFundActivity = this.activity;
        BottomSheetDialog bottomSheetDialog2 = this.bottomSheetDialog;
        // The RecyclerView is looked up in the stored root view rather than through the activity.
        RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.rvBottomSheet);
        StringListAdapter stringListAdapter = requestFundActivity.requestToAdapter;
        if (stringListAdapter != null) {
            // The adapter is set again on every click, so the sheet shows whatever that adapter
            // holds at that moment.
            recyclerView.setAdapter(stringListAdapter);
            bottomSheetDialog2.show();
            return;
        }
        // Clicking before requestToAdapter is set throws UninitializedPropertyAccessException, and
        // the sheet stays hidden.
        Intrinsics.throwUninitializedPropertyAccessException("payerAdapter");
        throw null;
    }
}
