package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.EComReportActivity;

public final class EComReportClickListener3 implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComReportClickListener3(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    /**
     * Opens the activity's date range picker; the view is unused.
     */
    @Override
    public final void onClick(View view) {
        activity.showDateRangePicker();
    }
}
