package app.listeners;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.List;

/**
 * Stores the picked date as text and clears the date field's error state.
 */
public final class RequestFundDateSelectedListener implements OnSelectDateListener {
    public final RequestFundActivity activity;

    public RequestFundDateSelectedListener(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void onSelect(List<Calendar> list) {
        // Only the first Calendar is used; an empty list throws IndexOutOfBoundsException. The
        // format gives a zero-padded month and day, then a four-digit year, as every date sent.
        activity.selectedDate = ExtKt.formatDate(((Calendar) list.get(0)).getTimeInMillis(), "MM/dd/yyyy");
        ((TextInputEditText) activity.findViewById(R.id.etDate)).setText(activity.selectedDate);
        ((TextInputLayout) activity.findViewById(R.id.tilDate)).setErrorEnabled(false);
    }
}
