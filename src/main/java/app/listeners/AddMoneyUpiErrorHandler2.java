package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Passes each error from an AddMoneyUpiActivity request to showGenericError with that activity.
 * The value must be a Throwable.
 */
public final class AddMoneyUpiErrorHandler2 implements i.a.l.b {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void a(Object p0) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        int i = AddMoneyUpiActivity.defaultIndex;
        j.o.b.e_2.e(addMoneyUpiActivity, "this$0");
        j.o.b.e_2.d((Throwable) p0, "throwable");
        ExtKt.showGenericError((Throwable) p0, addMoneyUpiActivity);
    }

    public AddMoneyUpiErrorHandler2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
