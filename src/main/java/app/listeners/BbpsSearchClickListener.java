/*
 * Search button handler for BBPS reports. It stores the consumer number from the input on the
 * activity. A non-empty number clears the status filter field and value, then fetches reports. An
 * empty number sets an error on the number field instead.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.BBPSReportActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BbpsSearchClickListener implements View.OnClickListener {
    public final BBPSReportActivity activity;

    public BbpsSearchClickListener(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override
    public final void onClick(View view) {
        // If getText returns null, String.valueOf yields "null", which has length 4 and passes the
        // check below.
        activity.consumerNumber = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        if (activity.consumerNumber.length() > 0) {
            ((AutoCompleteTextView) activity.findViewById(R.id.etStatus)).setText("");
            // Status is reset before fetchReports, so the fetch sees an empty status instead of
            // the one chosen earlier.
            activity.status = "";
            activity.fetchReports();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Enter Consumer Number");
        }
    }
}
