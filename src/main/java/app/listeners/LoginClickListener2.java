/*
 * Reads the login form into the activity, checks that the device is online and that user id,
 * password and role are all filled, and only then starts a login attempt with the retry count
 * reset.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        // The entered credentials are stored on the activity before validation, since attemptLogin
        // and the checks below read them from there.
        activity.username = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etUser)).getText());
        activity.password = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPass)).getText());
        // Only log in when online and user id, password and role are all filled
        boolean valid;
        if (ExtKt.isOnline(activity, true)) {
            // The checks stop at the first empty field, so only one field error is set per click;
            // with both user id and password empty, only the user id field is marked.
            if (activity.username.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilUser)).setError("Please enter user id");
                valid = false;
            } else if (activity.password.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilPass)).setError("Please enter password");
                valid = false;
            } else if (activity.role.length() != 0) {
                valid = true;
            } else {
                ((TextInputLayout) activity.findViewById(R.id.tilRole)).setError("Please select role");
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            // retryCount is reset before each user-started attempt, so failures from an earlier
            // attempt don't count against this one.
            activity.retryCount = 0;
            activity.attemptLogin(true);
        }
    }
}
