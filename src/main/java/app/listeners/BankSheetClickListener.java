/*
 * Opens the bank bottom sheet on the request-fund screen, but only after a Request To option has
 * been chosen. The sheet's content view and the dialog are supplied at construction. On each
 * click, the activity's bankAdapter is attached to the sheet's list before the dialog is shown.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BankSheetClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;
    public final View view;
    public final BottomSheetDialog bottomSheetDialog;

    public BankSheetClickListener(RequestFundActivity activity, View view, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.view = view;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // With requestTo empty, the sheet stays closed and the error is set on the bank field
        // instead.
        if (activity.requestTo.length() > 0) {
            // Searches the sheet's content view stored in the field, not the clicked view passed
            // to onClick.
            RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
            StringListAdapter bankAdapter = activity.bankAdapter;
            // If bankAdapter was never assigned, this throws UninitializedPropertyAccessException,
            // so setAdapter never receives null.
            if (bankAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bankAdapter");
            }
            recyclerView.setAdapter(bankAdapter);
            bottomSheetDialog.show();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilBank)).setError("Please select Request To from options");
        }
    }
}
