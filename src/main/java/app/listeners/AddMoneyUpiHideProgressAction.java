package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rx Action that hides the UPI add-money screen's progress display whenever the stream invokes it.
 */
public final class AddMoneyUpiHideProgressAction implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddMoneyUpiActivity this$0 = activity;
        int i2 = AddMoneyUpiActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideProgress();
    }
}
