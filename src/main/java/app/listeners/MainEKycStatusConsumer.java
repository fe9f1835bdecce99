/*
 * Chooses which AEPS screen to open from an EKycStatus. If manual KYC is 1 and eKYC is also 1,
 * NewAepsActivity opens. If manual KYC is 1 and eKYC has any other value, AepsEKycActivity opens
 * with the status attached. Any other manual KYC value opens AepsManualKycActivity.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.content.Intent;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.aeps.AepsEKycActivity;
import com.elmelin.utility.aeps.AepsManualKycActivity;
import com.elmelin.utility.aeps.NewAepsActivity;
import com.elmelin.utility.models.EKycStatus;


public final class MainEKycStatusConsumer implements Consumer<Object> {

	public final MainActivity activity;

	public MainEKycStatusConsumer(MainActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		EKycStatus it = (EKycStatus) obj;
		if (it.isManualKYC() == 1) {
			if (it.isEKYC() == 1) {
				Intent aepsIntent = new Intent(activity, NewAepsActivity.class);
				// A negative request code such as -1 makes startActivityForResult act like
				// startActivity, so no result is delivered back.
				activity.startActivityForResult(aepsIntent, -1, null);
				return;
			}
			Intent eKycIntent = new Intent(activity, AepsEKycActivity.class);
			// The status is stored under the class's full name as its key, which the receiving
			// screen must use to read it.
			eKycIntent.putExtra(EKycStatus.class.getName(), it);
			activity.startActivityForResult(eKycIntent, -1, null);
			return;
		}
		Intent manualKycIntent = new Intent(activity, AepsManualKycActivity.class);
		activity.startActivityForResult(manualKycIntent, -1, null);
	}
}
