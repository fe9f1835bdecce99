package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes any Throwable received on the add-member screen to ExtKt.showGenericError, with this
 * activity as the context.
 */
public final class AddMemberErrorConsumer2 implements i.a.l.b {

	public final AddMemberActivity activity;

	public AddMemberErrorConsumer2(AddMemberActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		AddMemberActivity this$0 = this.activity;
		Throwable it = (Throwable) obj;
		int unsetValue = AddMemberActivity.UNSET_VALUE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullExpressionValue(it, "throwable");
		ExtKt.showGenericError(it, this$0);
	}
}
