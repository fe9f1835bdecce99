/*
 * Error consumer for an RxJava stream on the AddMoneyUpiActivity screen: each value it receives is
 * cast to Throwable and passed with the held activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;

public final class AddMoneyUpiErrorHandler2 implements Consumer<Object> {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void accept(Object error) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        // The cast expects the stream to deliver only Throwable values, as an error callback does.
        ExtKt.showGenericError((Throwable) error, addMoneyUpiActivity);
    }

    public AddMoneyUpiErrorHandler2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
