/*
 * Handles the error signal of an RxJava stream for the e-commerce report screen by passing the
 * Throwable and the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.utils.ExtKt;


public final class EComReportErrorConsumer implements Consumer<Object> {

	public final EComReportActivity activity;

	public EComReportErrorConsumer(EComReportActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable) obj;
		ExtKt.showGenericError(it, activity);
	}
}
