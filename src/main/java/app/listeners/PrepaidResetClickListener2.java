/*
 * Resets the prepaid form on click. It empties the operator, amount and number fields, moves focus
 * to the number field, and blanks number, amount and operatorName on the activity before
 * dismissing its dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidActivity;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidResetClickListener2 implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidResetClickListener2(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity prepaidActivity = this.activity;
        ((AutoCompleteTextView) prepaidActivity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) prepaidActivity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) prepaidActivity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) prepaidActivity.findViewById(R.id.etNumber)).requestFocus();
        // Blanking these activity fields as well means later reads of them return empty strings,
        // matching the cleared views.
        prepaidActivity.number = "";
        prepaidActivity.amount = "";
        prepaidActivity.operatorName = "";
        AppCompatDialog dialog = prepaidActivity.dialog;
        // If the dialog was never set, the form is still reset but
        // UninitializedPropertyAccessException is thrown here.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
