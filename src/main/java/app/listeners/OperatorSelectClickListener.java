/*
 * Opens the operator bottom sheet only once the service field has text. With an empty field it
 * sets an error on the service input layout instead and leaves the sheet closed.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ECommActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;


public final class OperatorSelectClickListener implements View.OnClickListener {
    public final ECommActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public OperatorSelectClickListener(ECommActivity eCommActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = eCommActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ECommActivity eCommActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        // Any character counts, so a lone space passes this check because the text is not trimmed.
        if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etService)).getText().toString().length() > 0) {
            bottomSheetDialog.show();
        } else {
            ((TextInputLayout) eCommActivity.findViewById(R.id.tilService)).setError("Please Select Operator");
        }
    }
}
