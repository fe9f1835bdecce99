/*
 * Handles the error signal of an RxJava stream for the create-form screen by passing the Throwable
 * and the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.utils.ExtKt;


public final class CreateFormErrorConsumer implements Consumer<Object> {

	public final CreateFormActivity activity;

	public CreateFormErrorConsumer(CreateFormActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable) obj;
		ExtKt.showGenericError(it, activity);
	}
}
