/*
 * When clicked, dismisses the postpaid screen's dialog, opens the recharge history for the
 * activity's recharge number, and finishes the postpaid activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.activities.RechargeHistoryActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatDialog;

public final class PostpaidHistoryClickListener implements View.OnClickListener {

	public final PostpaidActivity activity;

	public PostpaidHistoryClickListener(PostpaidActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void onClick(View view) {
		// dialog acts as a lateinit property: if it was never set, Intrinsics throws
		// UninitializedPropertyAccessException, no navigation happens, and the throw after it is
		// never reached.
		AppCompatDialog dialog = activity.dialog;
		if (dialog != null) {
			dialog.dismiss();
			activity.startActivity(new Intent(activity, RechargeHistoryActivity.class).putExtra("Number", activity.rechargeNumber));
			activity.finish();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("dialog");
		throw null;
	}
}
