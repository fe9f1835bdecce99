/*
 * Submit handler for the DTH form: it hides the keyboard and copies the number, amount and
 * operator text into the activity's fields. It then validates them and, if all pass, calls
 * activity.showStatus(1, ""). The copies are made before the network check, so the activity's
 * fields hold the latest input even when the click stops early.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DTHSubmitClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DTHSubmitClickListener(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        boolean isValid = false;
        DTHActivity activity = this.activity;
        ExtKt.hideKeyboard(activity);
        activity.number = String.valueOf(((TextInputEditText)activity.findViewById(R.id.etNumber)).getText());
        activity.amount = String.valueOf(((TextInputEditText)activity.findViewById(R.id.etAmount)).getText());
        activity.operatorName = ((AutoCompleteTextView)activity.findViewById(R.id.etOperator)).getText().toString();
        // isNetworkAvailable is given true as its second argument; when it returns false the click
        // ends with no field errors set.
        boolean networkAvailable = ExtKt.isNetworkAvailable(activity, true);
        if (!networkAvailable) {
            return;
        }
        // Checks run in order and only the first failure is reported. For example, a number such
        // as 1234 gets the valid-number error even if the amount is also blank.
        if ((activity.number.length() == 0)) {
            ((TextInputLayout)activity.findViewById(R.id.tilNumber)).setError("Please enter DTH number");
        } else if ((activity.number.length() < 5)) {
            ((TextInputLayout)activity.findViewById(R.id.tilNumber)).setError("Please enter valid DTH number");
        } else if ((activity.amount.length() == 0)) {
            ((TextInputLayout)activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
        } else if ((activity.operatorName.length() == 0)) {
            ((TextInputLayout)activity.findViewById(R.id.tilOperator)).setError("Please select operator");
        } else {
            isValid = true;
        }
        if (isValid) {
            activity.showStatus(1, "");
        }
    }
}
