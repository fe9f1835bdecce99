package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.EComReportActivity;

/**
 * Click handler that opens the activity's date range picker; the clicked view is ignored.
 */
public final class EComReportClickListener2 implements View.OnClickListener {
   public final EComReportActivity activity;

    public EComReportClickListener2(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDateRangePicker();
    }
}
