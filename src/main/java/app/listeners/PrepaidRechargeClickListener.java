/*
 * Validates the prepaid recharge form on click. It hides the keyboard and copies number, amount
 * and operator from the fields into the activity. It then checks them in a fixed order and stops
 * at the first failure with an error on that field. Only when the internet is available and every
 * check passes does it call showStatus.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import common.text.TextUtils2;

public final class PrepaidRechargeClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidRechargeClickListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        // The values are stored on the activity before validation, so they hold the latest input
        // even when validation fails.
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        activity.amount = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        activity.operatorName = ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).getText().toString();
        // valid stays false when there is no internet connection, so none of the field checks run
        // and nothing further happens.
        boolean valid = false;
        if (ExtKt.isInternetAvailable(activity, true)) {
            // The first-digit check runs before the length check. For example, "5123456789" fails
            // on its leading 5, while "98765" passes the digit check and fails on length 5 < 10. A
            // first character that is not a digit makes Integer.parseInt throw
            // NumberFormatException. Only a minimum of 10 characters is checked.
            if (activity.number.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter mobile number");
            } else if (Integer.parseInt(TextUtils2.take(activity.number, 1)) < 6) {
                // A valid mobile number starts with a digit of 6 or more
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.number.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.amount.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
            } else if (activity.operatorName.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilOperator)).setError("Please select operator");
            } else {
                valid = true;
            }
        }
        if (valid) {
            // showStatus gets 1 and an empty message once all checks have passed.
            activity.showStatus(1, "");
        }
    }
}
