/*
 * Runs when the fund-transfer button is pressed. It hides the keyboard, reads the amount and its
 * confirmation, and checks them along with the member entry. Only when every check passes does it
 * send a transfer request on an io thread. Results come back on the main thread to separate
 * consumers for subscribe, finally, success and error. The resulting Disposable is added to the
 * activity's composite disposable.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import android.view.View;
import android.widget.LinearLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

import kotlin.jvm.internal.Intrinsics;

public final class FundTransferClickListener implements View.OnClickListener {
    public final FundTransferActivity activity;

    public FundTransferClickListener(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override
    public final void onClick(View view) {
        FundTransferActivity fundTransferActivity = this.activity;
        ExtKt.hideKeyboard(fundTransferActivity);
        // The amount is written to the activity field, not to a local, and is overwritten on every
        // click before any check runs.
        fundTransferActivity.amount = String.valueOf(((TextInputEditText) fundTransferActivity.findViewById(R.id.etAmount)).getText());
        String confirmAmount = String.valueOf(((TextInputEditText) fundTransferActivity.findViewById(R.id.etConfirmAmount)).getText());
        boolean valid = false;
        // Validate the input fields; the transfer is only sent when all checks pass
        if (ExtKt.isNetworkAvailable(fundTransferActivity, true)) {
            // Only the first failing check sets an error, in this order: no mobile and no member
            // id, a mobile shorter than 10 characters, an empty amount, a confirmation that
            // differs, then a hidden details panel. For example, a mobile of "98765" fails the
            // second check, and the amount is never examined.
            if (fundTransferActivity.mobile.length() == 0 && fundTransferActivity.memberId.length() == 0) {
                ((TextInputLayout) fundTransferActivity.findViewById(R.id.tilMemberId)).setError("Please Enter Mobile Number or Member Id");
            } else if (fundTransferActivity.mobile.length() > 0 && fundTransferActivity.mobile.length() < 10) {
                ((TextInputLayout) fundTransferActivity.findViewById(R.id.tilMemberId)).setError("Please enter valid mobile number");
            } else if (fundTransferActivity.amount.length() == 0) {
                ((TextInputLayout) fundTransferActivity.findViewById(R.id.tilAmount)).setError("Please Enter Amount");
            } else if (!Intrinsics.areEqual(fundTransferActivity.amount, confirmAmount)) {
                ((TextInputLayout) fundTransferActivity.findViewById(R.id.tilConfirmAmount))
                        .setError("Amount and Confirm Amount should be identical");
            } else {
                LinearLayout llDetails = (LinearLayout) fundTransferActivity.findViewById(R.id.llDetails);
                // Visibility 0 is View.VISIBLE. A panel that is invisible or gone blocks the
                // transfer with the verify message.
                if (llDetails.getVisibility() != 0) {
                    ((TextInputLayout) fundTransferActivity.findViewById(R.id.tilMemberId))
                            .setError("Verify Mobile No/Member Id before money transfer");
                } else {
                    valid = true;
                }
            }
        }
        // valid can only be true if the first network check passed, so this repeats that check
        // just before the request is built.
        if (valid && ExtKt.isNetworkAvailable(fundTransferActivity, true)) {
            RetailerApi apiService = ApiHolder.INSTANCE.getApiService();
            // The request goes to the mobile of the verified member shown in the details panel,
            // also when the member was verified by member id.
            String mobile = fundTransferActivity.member.getMobile();
            String amount = fundTransferActivity.amount;
            PreferencesStore preferencesStore = PreferencesStore.INSTANCE;
            // Username and password come from PreferencesStore, and "json" is passed as the last
            // argument. doFinally's action runs after either success or error.
            Disposable disposable = apiService.transferToMember(mobile, amount, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new FundTransferProgressConsumer(fundTransferActivity))
                    .doFinally(new FundTransferHideProgressTask(fundTransferActivity))
                    .subscribe(new FundTransferResponseCallback(fundTransferActivity), new FundTransferErrorConsumer(fundTransferActivity));
            fundTransferActivity.getCompositeDisposable().add(disposable);
        }
    }
}
