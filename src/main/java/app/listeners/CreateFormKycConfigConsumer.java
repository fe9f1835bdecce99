package app.listeners;

import android.widget.LinearLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.KycConfig;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores a received KycConfig on the create-form screen and then refreshes the KYC status view.
 */
public final class CreateFormKycConfigConsumer implements i.a.l.b {

	public final CreateFormActivity activity;

	public CreateFormKycConfigConsumer(CreateFormActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void a(Object obj) {
		CreateFormActivity this$0 = this.activity;
		KycConfig it = (KycConfig) obj;
		int defaultIndex = CreateFormActivity.DEFAULT_INDEX;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Message, status and form are hidden first, so nothing from an earlier state stays
		// visible unless updateKycStatus shows it again.
		MaterialCardView cvMessage = (MaterialCardView) this$0.findViewById(R.id.cvMessage);
		Intrinsics.checkNotNullExpressionValue(cvMessage, "cvMessage");
		ExtKt.hide(cvMessage);
		MaterialCardView cvStatus = (MaterialCardView) this$0.findViewById(R.id.cvStatus);
		Intrinsics.checkNotNullExpressionValue(cvStatus, "cvStatus");
		ExtKt.hide(cvStatus);
		LinearLayout llForm = (LinearLayout) this$0.findViewById(R.id.llForm);
		Intrinsics.checkNotNullExpressionValue(llForm, "llForm");
		ExtKt.hide(llForm);
		Intrinsics.checkNotNullExpressionValue(it, "response");
		// The config is stored before updateKycStatus is called, so any read of kycConfig in that
		// call sees this response.
		this$0.kycConfig = it;
		this$0.updateKycStatus();
	}
}
