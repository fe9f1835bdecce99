/*
 * Click listener on the login screen that opens RegisterActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.activities.RegisterActivity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Intent a = new Intent(loginActivity, RegisterActivity.class);
        // A negative request code such as -1 makes startActivityForResult act like startActivity,
        // so no result is delivered back to LoginActivity's onActivityResult.
        loginActivity.startActivityForResult(a, -1, null);
    }

    public LoginRegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
