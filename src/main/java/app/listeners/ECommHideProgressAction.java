/*
 * An RxJava Action whose run only calls hideProgress on the ECommActivity it was built with.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.ECommActivity;


public final class ECommHideProgressAction implements Action {

	public final ECommActivity activity;

	public ECommHideProgressAction(ECommActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		activity.hideProgress();
	}
}
