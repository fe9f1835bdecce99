package app.listeners;

import android.view.View;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;

import java.util.Calendar;

/**
 * Builds and shows a date picker for the request-fund screen, with RequestFundDateSelectedListener
 * receiving the selection.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;

    public DatePickerClickListener(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Earliest selectable date: 15 days back (6 is Calendar.DAY_OF_YEAR)
        Calendar startDate = Calendar.getInstance();
        startDate.add(6, -15);
        // The listener gets the activity so the selection can be handed back to that screen.
        RequestFundDateSelectedListener listener = new RequestFundDateSelectedListener(activity);
        DatePickerBuilder options = new DatePickerBuilder(activity, listener);
        options.pickerType(CalendarView.ONE_DAY_PICKER);
        // Each Calendar.getInstance call takes the click time; only startDate is moved back.
        options.date(Calendar.getInstance());
        options.minimumDate(startDate);
        options.maximumDate(Calendar.getInstance());
        // Theme color darkened by 0.2, read from getThemeColor on every click. Only the header
        // takes a colour value; the other colours are colour resources, looked up by the picker.
        options.headerColor(ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F));
        options.abbreviationsBarColor(R.color.colorPrimary);
        options.abbreviationsLabelsColor(R.color.colorWhite);
        options.selectionColor(R.color.colorPrimaryDark);
        options.dialogButtonsColor(R.color.colorPrimaryDark);
        options.build().show();
    }
}
