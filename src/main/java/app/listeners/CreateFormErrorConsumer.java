package app.listeners;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any Throwable received on the create-form screen to ExtKt.showGenericError, with this
 * activity as the context.
 */
public final class CreateFormErrorConsumer implements i.a.l.b {

	public final CreateFormActivity activity;

	public CreateFormErrorConsumer(CreateFormActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		CreateFormActivity this$0 = this.activity;
		Throwable it = (Throwable) obj;
		int defaultIndex = CreateFormActivity.DEFAULT_INDEX;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullExpressionValue(it, "throwable");
		ExtKt.showGenericError(it, this$0);
	}
}
