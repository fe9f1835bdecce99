package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.ECommActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the e-commerce screen's progress indicator when run. run() takes no input and does nothing
 * else here.
 */
public final class ECommHideProgressTask implements i.a.l.a {

	public final ECommActivity activity;

	public ECommHideProgressTask(ECommActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void run() {
		BaseActivity this$0 = activity;
		int defaultCode = ECommActivity.DEFAULT_CODE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.hideProgress();
	}
}
