/*
 * Click listener that forwards every click to the login activity's onCompleteCallback. The field
 * is read at click time, so reassigning the callback changes what runs.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.LoginActivity;


public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.onCompleteCallback.invoke();
    }
}
