/*
 * Opens the bank list for a fund request only after requestTo is chosen. With requestTo set, it
 * puts the activity's bank adapter on the sheet's list and shows the sheet; otherwise it puts an
 * error on the request-to field.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

public final class RequestFundBankClickListener2 implements View.OnClickListener {
    public final RequestFundActivity activity;
    /**
     * The sheet's content view, whose rvBottomSheet list is looked up here; it is separate from
     * the clicked view passed to onClick.
     */
    public final View view;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundBankClickListener2(RequestFundActivity activity, View view, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.view = view;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty requestTo shows the error and leaves the sheet closed; the adapter is set again
        // on each click, so the list shows the bank adapter whenever the sheet opens.
        if (activity.requestTo.length() > 0) {
            RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
            recyclerView.setAdapter(activity.bankAdapter);
            bottomSheetDialog.show();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilRequestTo)).setError("Please select from options");
        }
    }
}
