/*
 * RxJava error consumer for the add-money UPI screen: each object it receives is cast to Throwable
 * and handed, with the stored activity, to ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiErrorHandler implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorHandler(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        AddMoneyUpiActivity activity = this.activity;
        // The cast means only Throwables may reach this consumer; any other value fails here.
        Throwable th = (Throwable)obj;
        ExtKt.showGenericError(th, activity);
    }
}
