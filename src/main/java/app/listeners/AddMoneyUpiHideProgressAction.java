/*
 * An RxJava Action that calls hideProgress on the AddMoneyUpiActivity passed to its constructor
 * every time the Action is run.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Action;

public final class AddMoneyUpiHideProgressAction implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
