package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.BaseActivity;

import j.o.b.e_2;

public final class AddMoneyUpiHideProgressAction22 implements i.a.l.a {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction22(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    /**
     * Hides the activity's progress indicator. It takes no input and does the same thing on every
     * run.
     */
    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
