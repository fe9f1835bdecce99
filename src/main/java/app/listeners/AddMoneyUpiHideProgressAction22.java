/*
 * RxJava Action that, each time it runs, hides the progress indicator of the UPI add-money
 * activity it holds, calling hideProgress through the BaseActivity type, with no other effect.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.BaseActivity;


public final class AddMoneyUpiHideProgressAction22 implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction22(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }
}
