package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.LoginActivity;

import j.o.b.e_2;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Forwards the click to the activity's completion callback. The clicked view is not used.
     */
    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        e_2.e(loginActivity, "this$0");
        loginActivity.onCompleteCallback.b();
    }
}
