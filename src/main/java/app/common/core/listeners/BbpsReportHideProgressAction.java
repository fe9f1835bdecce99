/*
 * Gives an Rx chain a step that hides the report screen's progress indicator; the activity is
 * fixed at construction, so every run acts on that screen.
 */
package app.common.core.listeners;

import com.elmelin.utility.activities.BBPSReportActivity;

import io.reactivex.functions.Action;

/**
 * Action that hides the BBPS report screen's progress indicator.
 */
public final class BbpsReportHideProgressAction implements Action {
    public final BBPSReportActivity activity;

    public BbpsReportHideProgressAction(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
