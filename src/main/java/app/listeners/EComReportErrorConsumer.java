package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any Throwable received on the e-commerce report screen to ExtKt.showGenericError, with
 * this activity as the context.
 */
public final class EComReportErrorConsumer implements i.a.l.b {

	public final EComReportActivity activity;

	public EComReportErrorConsumer(EComReportActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		EComReportActivity this$0 = this.activity;
		Throwable it = (Throwable) obj;
		int defaultCode = EComReportActivity.DEFAULT_CODE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullExpressionValue(it, "throwable");
		ExtKt.showGenericError(it, this$0);
	}
}
