package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any Throwable received on the UPI add-money screen to ExtKt.showGenericError, with this
 * activity as the context.
 */
public final class AddMoneyUpiErrorConsumer2 implements i.a.l.b {

	public final AddMoneyUpiActivity activity;

	public AddMoneyUpiErrorConsumer2(AddMoneyUpiActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		AddMoneyUpiActivity this$0 = this.activity;
		Throwable it = (Throwable) obj;
		int defaultIndex = AddMoneyUpiActivity.defaultIndex;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullExpressionValue(it, "throwable");
		ExtKt.showGenericError(it, this$0);
	}
}
