package app.listeners;

import io.reactivex.functions.Consumer;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.WebActivity;
import com.elmelin.utility.models.GenerateOrderId;
import com.elmelin.utility.utils.ExtKt;


/**
 * Reacts to a GenerateOrderId result for the UPI add-money screen. On success it opens WebActivity
 * at the returned payment URL and closes the current screen; otherwise it shows the returned
 * message in a snackbar.
 */
public final class AddMoneyUpiOrderCallback implements Consumer<Object> {

	public final AddMoneyUpiActivity activity;

	public AddMoneyUpiOrderCallback(AddMoneyUpiActivity activityProp) {
		this.activity = activityProp;
	}


	@Override
	public final void accept(Object obj) {
		GenerateOrderId it = (GenerateOrderId) obj;
		// Only a status of exactly 1 counts as success; any other value, 0 included, falls through
		// to the snackbar.
		if (it.getStatus() == 1) {
			activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", it.getPaymentUrl()));
			// finish removes this screen from the back stack, so going back from the web page does
			// not return here.
			activity.finish();
			return;
		}
		ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
		ExtKt.showSnackbar(root, it.getMsg());
	}
}
