/*
 * Decides, from a KycConfig result, whether the main screen must open CreateFormActivity. On
 * status 1 it first saves today's date as KYC_CHECK_DATE, then chooses a branch from the KYC error
 * flag, the hold-screen flag and the user's KYC status value. Every form launch passes the whole
 * config as the "response" extra. On any other status it shows the logout dialog when isAppOut is
 * set and otherwise shows the message in a snackbar.
 */
package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.KycConfig;
import com.elmelin.utility.utils.ExtKt;
import app.session.PreferencesStore;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public final class KycConfigConsumer implements Consumer {
    public final MainActivity activity;

    public KycConfigConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        KycConfig config = (KycConfig) obj;
        if (config.getStatus() == 1) {
            // The date is saved before any branch, so each successful check records it even when
            // no form opens.
            String kycCheckDate = ExtKt.formatDate(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
            PreferencesStore.getPreferences().edit().putString("KYC_CHECK_DATE", kycCheckDate).apply();
            // A KYC error flag of 1 opens the form whatever the hold-screen flag is.
            if (config.getUserKyc().isErrorInKyc() == 1) {
                Intent intent = new Intent(activity, CreateFormActivity.class);
                intent.putExtra("response", config);
                // A negative request code makes Android start the activity without delivering a
                // result back.
                activity.startActivityForResult(intent, -1, null);
            } else if (config.isHoldScreen() == 1) {
                // Status value 3 opens the form when both isKycRequired and isFormCreate are 1.
                // Otherwise it opens only if is_kyc_approved has not yet been stored.
                if (config.getUserKyc().getUserKycStatusVal() == 3) {
                    if (config.getUserKyc().isKycRequired() == 1 && config.isFormCreate() == 1) {
                        Intent intent = new Intent(activity, CreateFormActivity.class);
                        intent.putExtra("response", config);
                        activity.startActivityForResult(intent, -1, null);
                    } else if (!PreferencesStore.getPreferences().getBoolean("is_kyc_approved", false)) {
                        // Show the approved state only once
                        PreferencesStore.getPreferences().edit().putBoolean("is_kyc_approved", true).apply();
                        // The flag is written before the launch, so a later successful check with
                        // status value 3 and the same flags opens nothing.
                        Intent intent = new Intent(activity, CreateFormActivity.class);
                        intent.putExtra("response", config);
                        activity.startActivityForResult(intent, -1, null);
                    }
                } else {
                    // Any user KYC status value other than 3 opens the form whenever isHoldScreen
                    // is 1.
                    Intent intent = new Intent(activity, CreateFormActivity.class);
                    intent.putExtra("response", config);
                    activity.startActivityForResult(intent, -1, null);
                }
            }
        } else if (config.isAppOut()) {
            // isAppOut is always true on this branch, so the dialog always receives true.
            activity.showLogoutDialog(config.isAppOut());
        } else {
            ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
            ExtKt.showSnackbar(root, config.getMsg());
        }
    }
}
