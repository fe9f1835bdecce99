/*
 * Handles the error signal of an RxJava stream for the UPI add-money screen by passing the
 * Throwable and the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;


public final class AddMoneyUpiErrorConsumer2 implements Consumer<Object> {

	public final AddMoneyUpiActivity activity;

	public AddMoneyUpiErrorConsumer2(AddMoneyUpiActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable) obj;
		ExtKt.showGenericError(it, activity);
	}
}
