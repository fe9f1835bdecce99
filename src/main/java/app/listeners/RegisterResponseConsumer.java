/*
 * Handles the registration result by status and OTP phrase. Status "1" with a phrase stores the
 * phrase and builds a non-cancelable OTP dialog, keeping its view on the activity. It wires
 * text-change, submit and close handlers to that view and keeps a dismiss action for the dialog.
 * Status "1" without a phrase, or any other status with a non-blank message, shows an alert whose
 * OK runs FinishActivityAction. The last case marks the OTP field of the stored dialog view with
 * an error.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RegisterActivity;
import com.elmelin.utility.models.Register;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import io.reactivex.functions.Consumer;

public final class RegisterResponseConsumer implements Consumer {
    public final RegisterActivity activity;

    public RegisterResponseConsumer(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void accept(Object obj) {
        Register register = (Register) obj;
        // getOtpPhrase().length() is called directly, so a null phrase throws here.
        if ("1".equals(register.getStatus()) && register.getOtpPhrase().length() > 0) {
            // Registration accepted, ask for the OTP
            activity.otpPhrase = register.getOtpPhrase();
            String msg = register.getMsg();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.dialog_otp, null);
            // activity.view must be set before the lookups below, which read through it. The final
            // else branch also reads this view, so it needs a dialog built on an earlier response.
            activity.view = view;
            builder.setView(view);
            ((AppCompatTextView) view.findViewById(R.id.tvHeading)).setText(msg);
            TextInputLayout tilOtp = (TextInputLayout) activity.view.findViewById(R.id.tilOtp);
            // The box color is the theme color at alpha 0.2, that is 20% opacity.
            ExtKt.setBoxColor(tilOtp, ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F));
            TextInputEditText etOtp = (TextInputEditText) activity.view.findViewById(R.id.etOTP);
            ExtKt.onTextChanged(etOtp, new OtpErrorClearer(activity));
            ((MaterialButton) activity.view.findViewById(R.id.btnSubmit))
                    .setOnClickListener(new RegisterOtpClickListener(activity));
            ((MaterialButton) activity.view.findViewById(R.id.btnClose))
                    .setOnClickListener(new OtpCloseClickListener(activity));
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Stores a dismiss action wrapping this dialog, so it can be closed later without
            // keeping the dialog itself.
            activity.dismissOtpDialog = new DismissDialogAction(dialog);
        } else if ("1".equals(register.getStatus()) && register.getOtpPhrase().length() == 0) {
            // Success without an OTP passes 0 to FinishActivityAction; the failure alert below
            // passes 1.
            activity.alertDialog(register.getMsg(), new FinishActivityAction(0, activity), "Ok");
        } else if (!kotlin.text.StringsKt.isBlank(register.getMsg()) && register.getMsg().length() > 0) {
            // Reached only for a status other than "1", because the two branches above cover every
            // "1" status.
            activity.alertDialog(register.getMsg(), new FinishActivityAction(1, activity), "Ok");
        } else {
            ((TextInputLayout) activity.view.findViewById(R.id.tilOtp)).setError(register.getMsg());
            // With a blank message, the OTP field gets that text as its error and the dialog's
            // progress overlay is hidden.
            FrameLayout progress = (FrameLayout) activity.view.findViewById(R.id.progress1);
            ExtKt.hide(progress);
        }
    }
}
