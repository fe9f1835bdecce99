/*
 * Error handler for the add-money UPI screen. It casts the emitted item to a Throwable and passes
 * it, with the activity as context, to ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiErrorConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, addMoneyUpiActivity);
    }
}
