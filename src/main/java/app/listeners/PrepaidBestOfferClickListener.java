/*
 * Opens the prepaid plans activity with BestOffer set to true, sending the operator name and
 * number the activity holds at click time; the result returns to the prepaid activity's
 * onActivityResult with request code 201.
 */
package app.listeners;

import android.content.Intent;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.activities.PrepaidPlansActivity;

public final class PrepaidBestOfferClickListener implements android.view.View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidBestOfferClickListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.startActivityForResult(new Intent(activity, PrepaidPlansActivity.class).putExtra("Operator", activity.operatorName)
                .putExtra("Number", activity.number).putExtra("BestOffer", true), 201);
    }
}
