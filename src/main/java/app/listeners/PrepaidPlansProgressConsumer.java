package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.PrepaidPlansActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the prepaid plans screen's progress indicator. The received i.a.j.b is cast but never
 * read.
 */
public final class PrepaidPlansProgressConsumer implements i.a.l.b {

	public final PrepaidPlansActivity activity;

	public PrepaidPlansProgressConsumer(PrepaidPlansActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		BaseActivity this$0 = this.activity;
		i.a.j.b it = (i.a.j.b) obj;
		int defaultCode = PrepaidPlansActivity.DEFAULT_CODE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.showProgress();
	}
}
