/*
 * Maps the two amount radio buttons to entries in the option list: index 0 for rbEarly and index 1
 * for rbLate. The chosen entry fills the final-bill field and sets the activity's customerNumber.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.models.AmountOption;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;


public final class BBPSAmountOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BBPSActivity activity;
    public final List<AmountOption> amountOptions;

    public BBPSAmountOptionCheckedListener(BBPSActivity bBPSActivity, List<AmountOption> list) {
        this.activity = bBPSActivity;
        this.amountOptions = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        BBPSActivity bBPSActivity = this.activity;
        List<AmountOption> list = this.amountOptions;
        // Any other checked id changes nothing. Checking rbLate needs at least two options, or
        // get(1) throws IndexOutOfBoundsException.
        if (checkedId != R.id.rbEarly) {
            if (checkedId == R.id.rbLate) {
                ((TextInputEditText) bBPSActivity.findViewById(R.id.etFinalBill)).setText(list.get(1).getAmountValue());
                // customerNumber joins the name and value with " : ", so an option named Late with
                // value 120 gives "Late : 120".
                bBPSActivity.customerNumber = list.get(1).getAmountName() + " : " + list.get(1).getAmountValue();
            }
        } else {
            ((TextInputEditText) bBPSActivity.findViewById(R.id.etFinalBill)).setText(list.get(0).getAmountValue());
            bBPSActivity.customerNumber = list.get(0).getAmountName() + " : " + list.get(0).getAmountValue();
        }
    }
}
