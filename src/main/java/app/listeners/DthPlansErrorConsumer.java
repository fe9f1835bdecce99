/*
 * Handles the error signal of an RxJava stream for the DTH plans screen by passing the Throwable
 * and the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.DTHPlansActivity;
import com.elmelin.utility.utils.ExtKt;


public final class DthPlansErrorConsumer implements Consumer<Object> {

	public final DTHPlansActivity activity;

	public DthPlansErrorConsumer(DTHPlansActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable) obj;
		ExtKt.showGenericError(it, activity);
	}
}
