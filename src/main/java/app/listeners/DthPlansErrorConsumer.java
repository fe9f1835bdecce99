package app.listeners;

import com.elmelin.utility.activities.DTHPlansActivity;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any Throwable received on the DTH plans screen to ExtKt.showGenericError, with this
 * activity as the context.
 */
public final class DthPlansErrorConsumer implements i.a.l.b {

	public final DTHPlansActivity activity;

	public DthPlansErrorConsumer(DTHPlansActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		DTHPlansActivity this$0 = this.activity;
		Throwable it = (Throwable) obj;
		int initialState = DTHPlansActivity.INITIAL_STATE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullExpressionValue(it, "throwable");
		ExtKt.showGenericError(it, this$0);
	}
}
