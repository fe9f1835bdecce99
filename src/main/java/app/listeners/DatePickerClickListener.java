package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;

import java.util.Calendar;

/**
 * Builds and shows a date picker for the request-fund screen, with RequestDateSelectListener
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
        RequestDateSelectListener listener = new RequestDateSelectListener(activity);
        h.c.a.q.f options = new h.c.a.q.f(activity);
        options.a = 1;
        options.B = listener;
        options.a = 1;
        // Each Calendar.getInstance call takes the click time; only startDate is moved back.
        options.x = Calendar.getInstance();
        options.y = startDate;
        options.z = Calendar.getInstance();
        // Theme color at 0.2 alpha, read from getThemeColor on every click.
        options.b = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        options.k = ExtKt.getThemeColor();
        options.l = ContextCompat.getColor(activity, R.color.colorWhite);
        options.d = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        options.f = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        new h.c.a.j_2(activity, options).b();
    }
}
