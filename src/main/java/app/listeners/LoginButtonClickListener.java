/*
 * Click listener that runs the login activity's onCompleteCallback. The function is read at click
 * time, so the click runs whatever the field holds then.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.LoginActivity;


public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.onCompleteCallback.invoke();
    }
}
