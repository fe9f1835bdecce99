/*
 * Ignores the emitted value and shows the UPI screen's progress indicator each time it is called.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import io.reactivex.functions.Consumer;

public final class AddMoneyUpiProgressConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiProgressConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
