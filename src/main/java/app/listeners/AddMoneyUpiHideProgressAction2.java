/*
 * RxJava Action that, each time it runs, hides the progress indicator of the UPI add-money
 * activity passed to its constructor, calling hideProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.BaseActivity;


public final class AddMoneyUpiHideProgressAction2 implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }
}
