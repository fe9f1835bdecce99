/*
 * An RxJava Action whose run only calls hideProgress on the login activity it was built with.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.LoginActivity;


public final class LoginHideProgressAction2 implements Action {

	public final LoginActivity activity;

	public LoginHideProgressAction2(LoginActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		activity.hideProgress();
	}
}
