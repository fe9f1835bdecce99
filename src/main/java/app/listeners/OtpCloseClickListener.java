package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.RegisterActivity;

/**
 * Close button of the registration OTP dialog. Runs the activity's dismissOtpDialog, which
 * RegisterResponseConsumer sets to dismiss that dialog.
 */
public final class OtpCloseClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public OtpCloseClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissOtpDialog.invoke();
    }
}
