package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RechargeHistoryActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Search recharge history.
 *
 * @param activity The RechargeHistoryActivity instance.
 */
public final class RechargeHistoryClickListener implements View.OnClickListener {
    private final RechargeHistoryActivity activity;

    public RechargeHistoryClickListener(RechargeHistoryActivity rechargeHistoryActivity) {
        activity = rechargeHistoryActivity;
    }

    /**
     * Searches by the entered number, or shows an error if it is empty.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // The entered text is stored on the activity before the search runs, on every click.
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        // Only an empty string is rejected; text made only of spaces still starts a search.
        if (!activity.number.isEmpty()) {
            activity.fetchHistoryByNumber();
        } else {
            // The error is shown on the layout around the field, not on the field itself.
            TextInputLayout tilNumber = activity.findViewById(R.id.tilNumber);
            tilNumber.setError("Enter Mobile Number or Order Id");
        }
    }

}
