/*
 * Click listener that fills the request-fund screen's bank details view from the activity's bank
 * and then opens the bank details sheet. It colours the heading with the theme colour, then sets
 * the name, branch address, IFSC code, account number and account holder texts. Before writing
 * each field it reads bankDetailsView and bank afresh from the activity. The sheet opens only
 * after all five fields have been written, and any missing piece ends the click with an exception
 * instead.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.models.Bank;
import com.elmelin.utility.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class RequestFundBankClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;

    public RequestFundBankClickListener(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void onClick(View view) {
        RequestFundActivity requestFundActivity = this.activity;
        View view2 = requestFundActivity.bankDetailsView;
        // If bankDetailsView is null at the first read, Kotlin's uninitialized-property exception
        // naming "view" is thrown before anything on screen changes.
        if (view2 != null) {
            ((AppCompatTextView) view2.findViewById(R.id.tvHeading)).setTextColor(ExtKt.themeColor());
            View view3 = requestFundActivity.bankDetailsView;
            if (view3 != null) {
                // Each findViewById result is cast to AppCompatTextView, so every id must exist in
                // this view as that widget type. Otherwise a ClassCastException follows, or a
                // NullPointerException when the id is absent.
                TextView textView = (AppCompatTextView) view3.findViewById(R.id.tvName);
                Bank bank = requestFundActivity.bank;
                // A null bank throws the exception naming "bank" after the heading colour has
                // already been applied, so the view can be left partly updated.
                if (bank != null) {
                    // Each setText receives the Bank getter's value as returned; a TextView shows
                    // a null text as empty.
                    textView.setText(bank.getBankName());
                    View view4 = requestFundActivity.bankDetailsView;
                    if (view4 != null) {
                        TextView textView2 = (AppCompatTextView) view4.findViewById(R.id.tvBranch);
                        Bank bank2 = requestFundActivity.bank;
                        if (bank2 != null) {
                            textView2.setText(bank2.getBranchAddress());
                            View view5 = requestFundActivity.bankDetailsView;
                            if (view5 != null) {
                                TextView textView3 = (AppCompatTextView) view5.findViewById(R.id.tvIFSC);
                                Bank bank3 = requestFundActivity.bank;
                                if (bank3 != null) {
                                    textView3.setText(bank3.getIfscCode());
                                    View view6 = requestFundActivity.bankDetailsView;
                                    if (view6 != null) {
                                        TextView textView4 = (AppCompatTextView) view6.findViewById(R.id.tvAccount);
                                        Bank bank4 = requestFundActivity.bank;
                                        if (bank4 != null) {
                                            textView4.setText(bank4.getAccountNo());
                                            View view7 = requestFundActivity.bankDetailsView;
                                            if (view7 != null) {
                                                TextView textView5 = (AppCompatTextView) view7.findViewById(R.id.tvHolder);
                                                Bank bank5 = requestFundActivity.bank;
                                                if (bank5 != null) {
                                                    textView5.setText(bank5.getAccountName());
                                                    // The sheet is shown last, so it only appears once
                                                    // the five text fields are filled. A null
                                                    // bankDetailsSheet throws the exception naming
                                                    // "bsdBD" after the fields have been written.
                                                    Dialog dialog = requestFundActivity.bankDetailsSheet;
                                                    if (dialog != null) {
                                                        dialog.show();
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("bsdBD");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("bank");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("bank");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("bank");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("bank");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bank");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The Kotlin helper always throws, so the throw null after it is never reached and only
        // satisfies Java's rule that this path cannot fall through.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
