/*
 * Handles the error signal of an RxJava stream for the add-member screen by passing the Throwable
 * and the activity to ExtKt.showGenericError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;


public final class AddMemberErrorConsumer2 implements Consumer<Object> {

	public final AddMemberActivity activity;

	public AddMemberErrorConsumer2(AddMemberActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		// The cast throws ClassCastException if anything other than a Throwable is delivered.
		Throwable it = (Throwable) obj;
		ExtKt.showGenericError(it, activity);
	}
}
