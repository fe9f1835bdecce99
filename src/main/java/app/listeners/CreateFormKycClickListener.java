package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;

/**
 * Listener for KYC request.
 *
 * @param activity The CreateFormActivity activity instance.
 */
public final class CreateFormKycClickListener implements View.OnClickListener {
    private final CreateFormActivity activity;

    public CreateFormKycClickListener(CreateFormActivity createFormActivity) {
        activity = createFormActivity;
    }

    /**
     * Goes back or closes the app, depending on the kyc policy.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
            // Policy 1 just leaves this screen, policy 2 closes every activity in the task and
            // ends the process, and any other value ignores the click.
            switch (activity.kycConfig.getKycPolicy().getKycPolicyVal()) {
                case 1:
                    activity.onBackPressed();
                    break;
                case 2:
                    activity.finishAffinity();
                    System.exit(0);
                    break;

                default:
                    break;
            }
        }
    }
