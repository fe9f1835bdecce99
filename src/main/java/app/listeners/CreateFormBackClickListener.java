/*
 * Back-button handler for CreateFormActivity. It reads the activity's kycConfig and picks one of
 * two paths from its policy value: a normal back press, or closing the activity stack and ending
 * the process.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.KycConfig;

public final class CreateFormBackClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateFormActivity createFormActivity = this.activity;
        KycConfig kycConfig = createFormActivity.kycConfig;
        // kycConfig is a late-initialized property, so a click before the activity assigns it
        // throws UninitializedPropertyAccessException.
        if (kycConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kycConfig");
            throw null;
        }
        // Policy 1 lets the user go back; policy 2 closes the whole app.
        int kycPolicyVal = kycConfig.getKycPolicy().getKycPolicyVal();
        // A policy value other than 1 or 2 matches neither branch, so the click does nothing.
        if (kycPolicyVal != 1) {
            if (kycPolicyVal == 2) {
                // finishAffinity closes this activity and those below it in the task before
                // System.exit stops the process.
                createFormActivity.finishAffinity();
                System.exit(0);
            }
        } else {
            createFormActivity.onBackPressed();
        }
    }

    public CreateFormBackClickListener(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }
}
