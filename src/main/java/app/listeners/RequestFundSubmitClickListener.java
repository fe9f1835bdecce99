/*
 * Submit handler for RequestFundActivity. It hides the keyboard, copies six text fields into
 * activity fields, and validates them together with selections the activity already holds. When
 * all pass, it sends placeFundRequest through RetailerApi. The call runs on the io scheduler with
 * results on the main thread. Progress shows on subscribe and hides in doFinally, and success and
 * error go to their own handlers. The resulting Disposable is added to the activity's composite
 * disposable.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.LinearLayout;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RequestFundSubmitClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean valid = false;
        RequestFundActivity requestFundActivity = this.activity;
        ExtKt.hideKeyboard(requestFundActivity);
        requestFundActivity.bankName = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etBankName)).getText());
        // branchAddress takes the bank branch text and accountNo takes the payer account text.
        requestFundActivity.branchAddress = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etBankBranch)).getText());
        requestFundActivity.accountNo = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etPayerAccount)).getText());
        // bankBranch takes the amount text, payerAccount the reference number and bankNameInput
        // the remark. The checks and placeFundRequest below read these values under those names.
        requestFundActivity.bankBranch = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etAmount)).getText());
        requestFundActivity.payerAccount = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etRefNo)).getText());
        requestFundActivity.bankNameInput = String.valueOf(((TextInputEditText) requestFundActivity.findViewById(R.id.etRemark)).getText());
        // Fields are checked in order; the first invalid one shows its error and stops the submit.
        if (ExtKt.isNetworkAvailable(requestFundActivity, true)) {
            // requestTo, bankCode and selectedId are not read from widgets here; they must already
            // hold the activity's current selections.
            if (requestFundActivity.requestTo.length() == 0) {
                ((TextInputLayout) requestFundActivity.findViewById(R.id.tilRequestTo)).setError("Please select from options");
            } else {
                if (requestFundActivity.bankCode.length() == 0) {
                    ((TextInputLayout) requestFundActivity.findViewById(R.id.tilPaymentMode)).setError("Please select from options");
                } else {
                    // The bank choice is required only while tilBank is visible (getVisibility()
                    // == 0, View.VISIBLE). When tilBank is hidden, an empty selectedId passes.
                    if (requestFundActivity.selectedId.length() == 0 && ((TextInputLayout) requestFundActivity.findViewById(R.id.tilBank)).getVisibility() == 0) {
                        ((TextInputLayout) requestFundActivity.findViewById(R.id.tilBank)).setError("Please select from options");
                    } else {
                        // The three bank-detail fields are enforced only while llBankDetail is
                        // visible. When it is hidden, an empty bank name, branch and account all
                        // pass on to the amount check.
                        if (requestFundActivity.bankName.length() == 0 && ((LinearLayout) requestFundActivity.findViewById(R.id.llBankDetail)).getVisibility() == 0) {
                            ((TextInputLayout) requestFundActivity.findViewById(R.id.tilBankName)).setError("Please enter bank name");
                        } else {
                            if (requestFundActivity.branchAddress.length() == 0 && ((LinearLayout) requestFundActivity.findViewById(R.id.llBankDetail)).getVisibility() == 0) {
                                ((TextInputLayout) requestFundActivity.findViewById(R.id.tilBankBranch)).setError("Please enter bank branch name");
                            } else {
                                if (requestFundActivity.accountNo.length() == 0 && ((LinearLayout) requestFundActivity.findViewById(R.id.llBankDetail)).getVisibility() == 0) {
                                    ((TextInputLayout) requestFundActivity.findViewById(R.id.tilPayerAccount)).setError("Please enter payer account number");
                                } else {
                                    // bankBranch holds the amount text here; an empty value gets
                                    // the same message as an invalid one below.
                                    if (requestFundActivity.bankBranch.length() == 0) {
                                        ((TextInputLayout) requestFundActivity.findViewById(R.id.tilAmount)).setError("Please enter valid deposit amount");
                                    } else {
                                        // "0", "-5" and text that is not a number are rejected
                                        // here; decimals such as "1500.50" pass.
                                        Double depositAmount = StringsKt.toDoubleOrNull(requestFundActivity.bankBranch);
                                        // The null test must come first, because it guards the
                                        // unboxing in depositAmount <= 0.
                                        if (depositAmount == null || depositAmount <= 0) {
                                            ((TextInputLayout) requestFundActivity.findViewById(R.id.tilAmount)).setError("Please enter valid deposit amount");
                                        } else {
                                            // selectedDate is set by the date picker.
                                            if (requestFundActivity.selectedDate.length() == 0) {
                                                ((TextInputLayout) requestFundActivity.findViewById(R.id.tilDate)).setError("Please select deposit date");
                                            } else {
                                                // payerAccount holds the reference-number text, so
                                                // its error goes on tilRefNo.
                                                if (requestFundActivity.payerAccount.length() == 0) {
                                                    ((TextInputLayout) requestFundActivity.findViewById(R.id.tilRefNo)).setError("Please enter reference number");
                                                } else {
                                                    // bankNameInput holds the remark text, and a remark
                                                    // is required in every case.
                                                    if (requestFundActivity.bankNameInput.length() == 0) {
                                                        ((TextInputLayout) requestFundActivity.findViewById(R.id.tilRemark)).setError("Please enter remark");
                                                    } else {
                                                        // Reached only when every check above passed. Any
                                                        // failure leaves valid false and sends nothing.
                                                        valid = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // valid is false when offline, and the network is checked again before the request is built.
        if (valid && ExtKt.isNetworkAvailable(requestFundActivity, true)) {
            // ApiHolder's single INSTANCE supplies the RetailerApi service used for the call.
            RetailerApi apiService = ApiHolder.INSTANCE.getApiService();
            // Arguments go in this order: selectedId, requestTo, bankCode, bank name, branch,
            // account, amount, date, reference and remark, then the username and password from
            // PreferencesStore. subscribeOn(io) keeps the network call off the main thread, and
            // observeOn(mainThread) lets the handlers update views. doOnSubscribe shows progress
            // before the call starts, and doFinally hides it after success, error or disposal.
            Disposable disposable = apiService.placeFundRequest(requestFundActivity.selectedId, requestFundActivity.requestTo, requestFundActivity.bankCode, requestFundActivity.bankName, requestFundActivity.branchAddress, requestFundActivity.accountNo, requestFundActivity.bankBranch, requestFundActivity.selectedDate, requestFundActivity.payerAccount, requestFundActivity.bankNameInput, PreferencesStore.getUsername(), PreferencesStore.getPassword()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new RequestFundProgressConsumer(requestFundActivity)).doFinally(new RequestFundHideProgressTask(requestFundActivity)).subscribe(new RequestFundResponseHandler2(requestFundActivity), new RequestFundErrorListener(requestFundActivity));
            // Disposing or clearing the activity's composite disposable cancels a request that is
            // still pending.
            requestFundActivity.getCompositeDisposable().add(disposable);
        }
    }

    public RequestFundSubmitClickListener(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }
}
