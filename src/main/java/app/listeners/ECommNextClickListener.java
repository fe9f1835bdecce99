/*
 * Next-button handler for the e-commerce screen. It hides the keyboard, requires the network check
 * to pass and the service and operator fields to be non-empty, and then opens the operator screen.
 * The activity's selected operator travels with it as an extra keyed by OperatorList's class name.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.models.OperatorList;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputLayout;


public final class ECommNextClickListener implements View.OnClickListener {
    public final ECommActivity activity;

    public ECommNextClickListener(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void onClick(View view) {
        ECommActivity eCommActivity = this.activity;
        ExtKt.hideKeyboard(eCommActivity);
        // valid becomes true only when the network check passes and both the service and operator
        // fields are non-empty.
        boolean valid = false;
        // When the network check fails, no field error is set and no screen opens.
        if (ExtKt.isNetworkAvailable(eCommActivity, true)) {
            // Only the first empty field gets an error, service before operator, and the error is
            // set on its TextInputLayout wrapper; this method never resets an error set earlier.
            if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etService)).getText().toString().length() == 0) {
                ((TextInputLayout) eCommActivity.findViewById(R.id.tilService)).setError("Please Select Service");
            } else if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etOperator)).getText().toString().length() == 0) {
                ((TextInputLayout) eCommActivity.findViewById(R.id.tilOperator)).setError("Please Select Operator");
            } else {
                valid = true;
            }
        }
        if (valid) {
            // The receiving screen has to read the extra under the same key, OperatorList's class
            // name.
            Intent putExtra = new Intent(eCommActivity, OperatorActivity.class).putExtra(OperatorList.class.getName(), eCommActivity.selectedOperator);
            eCommActivity.startActivity(putExtra);
        }
    }
}
