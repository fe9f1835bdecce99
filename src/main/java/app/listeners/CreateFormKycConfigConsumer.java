/*
 * Receives a KycConfig for the create-form screen. It hides the message card, the status card and
 * the form layout, stores the config on the activity, and then asks the activity to refresh its
 * KYC status.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.widget.LinearLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.KycConfig;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.card.MaterialCardView;


public final class CreateFormKycConfigConsumer implements Consumer<Object> {

	public final CreateFormActivity activity;

	public CreateFormKycConfigConsumer(CreateFormActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		KycConfig it = (KycConfig) obj;
		MaterialCardView cvMessage = (MaterialCardView) activity.findViewById(R.id.cvMessage);
		ExtKt.hide(cvMessage);
		MaterialCardView cvStatus = (MaterialCardView) activity.findViewById(R.id.cvStatus);
		ExtKt.hide(cvStatus);
		LinearLayout llForm = (LinearLayout) activity.findViewById(R.id.llForm);
		ExtKt.hide(llForm);
		// The config is stored before updateKycStatus runs, so that method finds the new value in
		// activity.kycConfig. Because the three views are hidden first, none of them stays visible
		// from an earlier state unless the update shows it again.
		activity.kycConfig = it;
		activity.updateKycStatus();
	}
}
