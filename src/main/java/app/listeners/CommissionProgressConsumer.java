package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.CommissionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the commission screen's progress indicator. The received i.a.j.b is cast but never read.
 */
public final class CommissionProgressConsumer implements i.a.l.b {

	public final CommissionActivity activity;

	public CommissionProgressConsumer(CommissionActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		BaseActivity this$0 = this.activity;
		i.a.j.b it = (i.a.j.b) obj;
		int defaultIndex = CommissionActivity.DEFAULT_INDEX;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.showProgress();
	}
}
