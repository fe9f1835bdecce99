/*
 * Click handler for the postpaid screen that starts the system contact picker for phone numbers
 * with request code 101. The result comes back to the activity's onActivityResult under that same
 * code.
 */
package app.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.elmelin.utility.activities.PostpaidActivity;

public final class ContactPickClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    public ContactPickClickListener(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Let the user pick a phone number from the contacts
        activity.startActivityForResult(new Intent("android.intent.action.PICK",
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 101);
    }
}
