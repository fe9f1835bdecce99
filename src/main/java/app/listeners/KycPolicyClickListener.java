/*
 * Applies the KYC policy value when clicked. A value of 1 closes the form like a back press, 2
 * finishes the whole task and ends the process, and any other value does nothing.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.KycConfig;

import kotlin.jvm.internal.Intrinsics;

public final class KycPolicyClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;

    public KycPolicyClickListener(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateFormActivity createFormActivity = this.activity;
        KycConfig kycConfig = createFormActivity.kycConfig;
        // kycConfig is a late-set property. Clicking before it is set throws
        // UninitializedPropertyAccessException.
        if (kycConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kycConfig");
            throw null;
        }
        int kycPolicyVal = kycConfig.getKycPolicy().getKycPolicyVal();
        if (kycPolicyVal != 1) {
            if (kycPolicyVal == 2) {
                // finishAffinity closes this activity and those below it in the task, then
                // System.exit stops the process.
                createFormActivity.finishAffinity();
                System.exit(0);
            }
        } else {
            createFormActivity.onBackPressed();
        }
    }
}
