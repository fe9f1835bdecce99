/*
 * Opens PrepaidPlansActivity for result with request code 201, sending the prepaid activity's
 * operatorName and number as the Operator and Number extras, with BestOffer set to false. Both
 * values are read at click time, so they reflect the latest fields.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.activities.PrepaidPlansActivity;

public final class PrepaidPlansOpener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidPlansOpener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PrepaidActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, PrepaidPlansActivity.class).putExtra("Operator", activity.operatorName).putExtra("Number", activity.number).putExtra("BestOffer", false), 201);
    }
}
