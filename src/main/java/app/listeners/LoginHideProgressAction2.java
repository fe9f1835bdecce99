package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the login screen's progress indicator when run. run() takes no input and does nothing else
 * here.
 */
public final class LoginHideProgressAction2 implements i.a.l.a {

	public final LoginActivity activity;

	public LoginHideProgressAction2(LoginActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		BaseActivity this$0 = activity;
		int defaultFlag = LoginActivity.DEFAULT_FLAG;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.hideProgress();
	}
}
