/*
 * Search-icon handler for fund transfer: after dropping focus from the member field, it validates
 * the activity's mobile and memberId. It then either sets an error on tilMemberId or hides the
 * keyboard and calls loadMember.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputLayout;

public final class FundTransferSubmitClickListener implements View.OnClickListener {
    public final FundTransferActivity activity;

    public FundTransferSubmitClickListener(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FundTransferActivity activity = this.activity;
        // FundTransferFocusListener takes the typed mobile or member id when the field loses focus,
        // which tapping this icon does not do by itself.
        activity.findViewById(R.id.etMemberId).clearFocus();
        // Both being empty is an error. A mobile that is non-empty but under 10 characters, such
        // as 98765, is also rejected, while an empty mobile with a member id passes.
        if (activity.mobile.length() == 0 && activity.memberId.length() == 0) {
            ((TextInputLayout)activity.findViewById(R.id.tilMemberId)).setError("Enter Mobile Number or Member Id");
        } else if (activity.mobile.length() > 0 && activity.mobile.length() < 10) {
            ((TextInputLayout)activity.findViewById(R.id.tilMemberId)).setError("Please enter valid mobile number");
        } else {
            ExtKt.hideKeyboard(activity);
            activity.loadMember();
        }
    }
}
