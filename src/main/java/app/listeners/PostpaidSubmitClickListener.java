/*
 * Submit handler for PostpaidActivity. It hides the keyboard and copies the number, amount and
 * operator text into the activity's fields. When the network is available, it checks them in order
 * and sets the error on the first failing field. Only when every check passes does it call
 * showState(1, "").
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import common.text.TextUtils2;

public final class PostpaidSubmitClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // valid stays false unless the innermost branch is reached, so being offline or failing
        // any check skips showState.
        boolean valid = false;
        PostpaidActivity postpaidActivity = this.activity;
        ExtKt.hideKeyboard(postpaidActivity);
        postpaidActivity.rechargeNumber = String.valueOf(((TextInputEditText) postpaidActivity.findViewById(R.id.etNumber)).getText());
        postpaidActivity.balance = String.valueOf(((TextInputEditText) postpaidActivity.findViewById(R.id.etAmount)).getText());
        postpaidActivity.operatorName = ((AutoCompleteTextView) postpaidActivity.findViewById(R.id.etOperator)).getText().toString();
        if (ExtKt.isNetworkAvailable(postpaidActivity, true)) {
            // Number rules, in order: not empty, the first character parses to at least 6, then
            // at least 10 characters. A non-numeric result throws NumberFormatException.
            if (postpaidActivity.rechargeNumber.length() == 0) {
                ((TextInputLayout) postpaidActivity.findViewById(R.id.tilNumber)).setError("Please enter mobile number");
            } else if (Integer.parseInt(TextUtils2.take(postpaidActivity.rechargeNumber, 1)) < 6) {
                ((TextInputLayout) postpaidActivity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (postpaidActivity.rechargeNumber.length() < 10) {
                ((TextInputLayout) postpaidActivity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else {
                // Reached only with a number such as "9876543210" (first digit 9, length 10).
                // "5876543210" stops at the digit rule and "98765" at the length rule. The amount
                // only has to be non-empty.
                if (postpaidActivity.balance.length() == 0) {
                    ((TextInputLayout) postpaidActivity.findViewById(R.id.tilAmount)).setError("Please enter amount");
                } else {
                    // operatorName is the AutoCompleteTextView text, so any non-empty typed text
                    // passes, not only a listed entry.
                    if (postpaidActivity.operatorName.length() == 0) {
                        ((TextInputLayout) postpaidActivity.findViewById(R.id.tilOperator)).setError("Please select operator");
                    } else {
                        valid = true;
                    }
                }
            }
        }
        if (valid) {
            // Errors set on the layouts by earlier failed attempts are not cleared here.
            postpaidActivity.showState(1, "");
        }
    }

    public PostpaidSubmitClickListener(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }
}
