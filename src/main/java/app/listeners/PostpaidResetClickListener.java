/*
 * Resets the postpaid form on click. It clears the operator, amount and number fields, focuses the
 * number field, blanks the activity's rechargeNumber, balance and operatorName, then dismisses its
 * dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PostpaidActivity;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatDialog;

public final class PostpaidResetClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    public PostpaidResetClickListener(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void onClick(View view) {
        PostpaidActivity postpaidActivity = this.activity;
        ((AutoCompleteTextView) postpaidActivity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) postpaidActivity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) postpaidActivity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) postpaidActivity.findViewById(R.id.etNumber)).requestFocus();
        // Both the views and the activity's stored copies are blanked, since clearing only one
        // would leave them out of step.
        postpaidActivity.rechargeNumber = "";
        postpaidActivity.balance = "";
        postpaidActivity.operatorName = "";
        AppCompatDialog dialog = postpaidActivity.dialog;
        // The fields are cleared before this check, so if the dialog was never set the form is
        // still reset but UninitializedPropertyAccessException is thrown.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
