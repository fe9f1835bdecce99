/*
 * An Rx Action that behaves the same as OperatorHideProgressRunnable: running it hides the
 * operator screen's progress indicator.
 */
package app.listeners;

import com.elmelin.utility.activities.OperatorActivity;
import io.reactivex.functions.Action;

public final class OperatorHideProgressTask implements Action {
    public final OperatorActivity activity;

    public OperatorHideProgressTask(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
