package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.BaseActivity;

import j.o.b.e_2;

public final class AddMoneyUpiHideProgressAction2 implements i.a.l.a {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    /**
     * Hides the activity's progress indicator. It takes no input, so it does the same thing
     * whenever it runs.
     */
    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        e_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
