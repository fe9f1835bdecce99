/*
 * Uses the same gate as the operator listener. A click shows the given bottom sheet when etService
 * holds any text, and otherwise sets "Please Select Operator" as the error on tilService.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ECommActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;


public final class OperatorSelectFallbackClickListener implements View.OnClickListener {
    public final ECommActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public OperatorSelectFallbackClickListener(ECommActivity eCommActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = eCommActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ECommActivity eCommActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        // The length is taken from the raw text, so whitespace-only input still opens the sheet.
        if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etService)).getText().toString().length() > 0) {
            bottomSheetDialog.show();
        } else {
            ((TextInputLayout) eCommActivity.findViewById(R.id.tilService)).setError("Please Select Operator");
        }
    }
}
