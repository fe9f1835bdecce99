package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the register screen's progress indicator only when built with enabled true. With false it
 * does nothing. The received value is never read.
 */
public final class RegisterProgressConsumer implements i.a.l.b {

	public final boolean enabled;
	public final RegisterActivity activity;

	public RegisterProgressConsumer(boolean enabledProp, RegisterActivity activityProp) {
		this.enabled = enabledProp;
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		boolean showLoader = this.enabled;
		BaseActivity this$0 = this.activity;
		i.a.j.b it = (i.a.j.b) obj;
		int initialValue = RegisterActivity.initialValue;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		if (showLoader) {
			this$0.showProgress();
		}
	}
}
