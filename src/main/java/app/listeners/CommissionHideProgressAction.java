package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.CommissionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the commission screen's progress indicator when run. run() takes no input and does nothing
 * else here.
 */
public final class CommissionHideProgressAction implements i.a.l.a {

	public final CommissionActivity activity;

	public CommissionHideProgressAction(CommissionActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		BaseActivity this$0 = this.activity;
		int defaultIndex = CommissionActivity.DEFAULT_INDEX;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.hideProgress();
	}
}
