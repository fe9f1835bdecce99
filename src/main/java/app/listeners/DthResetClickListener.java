/*
 * Resets the DTH form: it blanks the operator, amount and number fields, puts focus on the number
 * field, clears the activity's cached copies and dismisses its dialog.
 */
package app.listeners;

import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DTHActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class DthResetClickListener implements android.view.View.OnClickListener {
    public final DTHActivity activity;

    public DthResetClickListener(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).requestFocus();
        // The cached strings are cleared along with the views, so later reads of these fields do
        // not pick up the previous entry.
        activity.number = "";
        activity.amount = "";
        activity.operatorName = "";
        activity.dialog.dismiss();
    }
}
