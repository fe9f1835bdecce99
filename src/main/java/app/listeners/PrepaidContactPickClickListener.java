/*
 * On click, opens the system picker for phone contacts with request code 101. The chosen contact
 * comes back to the prepaid activity's result handling under that code.
 */
package app.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.elmelin.utility.activities.PrepaidActivity;

public final class PrepaidContactPickClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidContactPickClickListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent("android.intent.action.PICK",
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 101);
    }
}
