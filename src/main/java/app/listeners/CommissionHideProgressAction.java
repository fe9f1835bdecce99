/*
 * An RxJava Action whose run only calls hideProgress on the commission activity, which suits steps
 * that run once a stream ends.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.CommissionActivity;


public final class CommissionHideProgressAction implements Action {

	public final CommissionActivity activity;

	public CommissionHideProgressAction(CommissionActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		activity.hideProgress();
	}
}
