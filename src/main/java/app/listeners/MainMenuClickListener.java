/*
 * Dispatches taps on the main dashboard, where each tile's tag string picks the destination. Most
 * tags start an activity with a plain Intent; the two DMR gateway tags call openDmr, News opens a
 * sheet inside the main activity, and AePSBank runs an eKYC info request through RxJava whose
 * result goes to MainEKycStatusConsumer. Tags are matched with equals against fixed literals, so a
 * null or unknown tag falls through every branch and the tap does nothing.
 */
package app.listeners;

import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.activities.BBPSReportActivity;
import com.elmelin.utility.activities.CommissionActivity;
import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.activities.FundReportActivity;
import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.activities.LedgerActivity;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.activities.RechargeHistoryActivity;
import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.activities.WAppsActivity;
import com.elmelin.utility.aeps.ManageBankActivity;
import com.elmelin.utility.aeps.NewAepsReportsActivity;
import com.elmelin.utility.aeps.models.UserPassword;
import com.elmelin.utility.utils.ExtKt;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

public final class MainMenuClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each dashboard tile carries its menu key as the view tag
        Object tag = view.getTag();
        // The literal is the receiver of equals, so a null tag gives false instead of throwing;
        // matching is case-sensitive, so keys such as wAppsURL must match exactly.
        if ("AddMember".equals(tag)) {
            activity.startActivity(new Intent(activity, AddMemberActivity.class));
        } else if ("ManageMember".equals(tag)) {
            activity.startActivity(new Intent(activity, ManageMemberActivity.class));
        } else if ("FundTransfer".equals(tag)) {
            activity.startActivity(new Intent(activity, FundTransferActivity.class));
        } else if ("Prepaid".equals(tag)) {
            activity.startActivity(new Intent(activity, PrepaidActivity.class));
        } else if ("Postpaid".equals(tag)) {
            activity.startActivity(new Intent(activity, PostpaidActivity.class));
        } else if ("DTH".equals(tag)) {
            activity.startActivity(new Intent(activity, DTHActivity.class));
        } else if ("BBPS".equals(tag)) {
            activity.startActivity(new Intent(activity, BBPSActivity.class));
        } else if ("RequestFund".equals(tag)) {
            activity.startActivity(new Intent(activity, RequestFundActivity.class));
        } else if ("AePSBank".equals(tag)) {
            // canProceed gates the request; when it returns false no call is made and no progress
            // is shown.
            if (ExtKt.canProceed(activity, true)) {
                RetailerApi api = ApiHolder.INSTANCE.getApi();
                UserPassword password = new UserPassword();
                // subscribeOn runs the call on the io scheduler and observeOn brings the result
                // and any error back to the main thread, where the consumers touch views;
                // doOnSubscribe shows progress and doFinally hides it after success, failure or
                // disposal.
                Disposable disposable = api.getEkycInfo(password, "partner-portal.example", PreferencesStore.getToken())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new MainShowProgressConsumer(activity)).doFinally(new MainActivityHideProgressTask(activity))
                        .subscribe(new MainEKycStatusConsumer(activity), new MainErrorListener(activity));
                // Adding the subscription to the activity's CompositeDisposable lets the activity
                // dispose it along with its other requests, so a late response can be cut off.
                activity.getCompositeDisposable().add(disposable);
            }
        } else if ("DMRGateway1".equals(tag)) {
            // openDmr takes the gateway number, 1 here and 2 for DMRGateway2, so both tiles share
            // one entry point.
            activity.openDmr(1);
        } else if ("DMRGateway2".equals(tag)) {
            activity.openDmr(2);
        } else if ("ECommerce".equals(tag)) {
            activity.startActivity(new Intent(activity, ECommActivity.class));
        } else if ("WalletTopUp".equals(tag)) {
            activity.startActivity(new Intent(activity, AddMoneyUpiActivity.class));
        } else if ("LedgerReports".equals(tag)) {
            activity.startActivity(new Intent(activity, LedgerActivity.class));
        } else if ("RechargeReports".equals(tag)) {
            activity.startActivity(new Intent(activity, RechargeHistoryActivity.class));
        } else if ("CommissionSlab".equals(tag)) {
            activity.startActivity(new Intent(activity, CommissionActivity.class));
        } else if ("FundReport".equals(tag)) {
            activity.startActivity(new Intent(activity, FundReportActivity.class));
        } else if ("BBPSReports".equals(tag)) {
            activity.startActivity(new Intent(activity, BBPSReportActivity.class));
        } else if ("ECommerceReport".equals(tag)) {
            activity.startActivity(new Intent(activity, EComReportActivity.class));
        } else if ("AePSReport".equals(tag)) {
            activity.startActivity(new Intent(activity, NewAepsReportsActivity.class));
        } else if ("UpdateBank".equals(tag)) {
            activity.startActivity(new Intent(activity, ManageBankActivity.class));
        } else if ("News".equals(tag)) {
            // The title comes from a string resource and the news text from stored preferences, read
            // fresh on each tap.
            String string = activity.getString(R.string.company_news);
            activity.showNewsSheet(string, PreferencesStore.getNews(), "", false);
        } else if ("wAppsURL".equals(tag)) {
            activity.startActivity(new Intent(activity, WAppsActivity.class));
        }
    }
}
