/*
 * Opens the forgot-password dialog from the login screen. It inflates the dialog layout, tints the
 * mobile field, and wires its text and button listeners. It then shows a non-cancelable
 * AlertDialog and stores a dismiss action for that dialog in the activity's onCompleteCallback.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        View inflate = View.inflate(loginActivity, R.layout.dialog_forgot_password, null);
        builder.setView(inflate);
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.tilMobile);
        // The mobile field's tint is the primary color darkened by a factor of 0.2.
        ExtKt.setInputTint(textInputLayout, ExtKt.darkenColor(ExtKt.getPrimaryColor(), 0.2f));
        TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.etMobile);
        // Both the text listener and the submit listener receive the inflated view, not only the
        // activity.
        ExtKt.addAfterTextChangedListener(textInputEditText, new MobileErrorClearLambda(inflate));
        ((MaterialButton) inflate.findViewById(R.id.btnSubmit2)).setOnClickListener(new LoginMobileClick(loginActivity, inflate));
        ((MaterialButton) inflate.findViewById(R.id.btnClose2)).setOnClickListener(new LoginButtonClickListener(loginActivity));
        // With cancelable false, back presses and outside taps don't close the dialog; it must be
        // dismissed from code.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The activity keeps a DismissDialogAction4 wrapping this dialog. Each click builds a new
        // dialog and replaces the previous callback.
        loginActivity.onCompleteCallback = new DismissDialogAction4(dialog);
    }

    public LoginForgotPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
