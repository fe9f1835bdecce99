/*
 * Click handler that reads the order id field into the report activity's orderId. When the id is
 * empty, it puts an error message on the field's input layout.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.EComReportActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class OrderIdValidationListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public OrderIdValidationListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EComReportActivity activity = this.activity;
        activity.orderId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etOrderId)).getText());
        // Only an empty id sets the error; nothing in this handler clears the error once the id
        // becomes non-empty.
        if (!(activity.orderId.length() > 0)) {
            ((TextInputLayout) activity.findViewById(R.id.tilOrderId)).setError("Enter Order Id");
        }
    }
}
