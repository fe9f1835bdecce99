package app.listeners;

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
import app.support.ActivityStarter;

/**
 * Routes dashboard tile taps by the view's tag, where each known key starts one screen or action.
 */
public final class MainMenuClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each dashboard tile carries its menu key as the view tag
        Object tag = view.getTag();
        // Calling equals on the literal keeps a null tag from throwing. A null or unknown tag
        // matches no branch, so the tap does nothing.
        if ("AddMember".equals(tag)) {
            ActivityStarter.start(activity, AddMemberActivity.class, "$this$null", -1, null);
        } else if ("ManageMember".equals(tag)) {
            ActivityStarter.start(activity, ManageMemberActivity.class, "$this$null", -1, null);
        } else if ("FundTransfer".equals(tag)) {
            ActivityStarter.start(activity, FundTransferActivity.class, "$this$null", -1, null);
        } else if ("Prepaid".equals(tag)) {
            ActivityStarter.start(activity, PrepaidActivity.class, "$this$null", -1, null);
        } else if ("Postpaid".equals(tag)) {
            ActivityStarter.start(activity, PostpaidActivity.class, "$this$null", -1, null);
        } else if ("DTH".equals(tag)) {
            ActivityStarter.start(activity, DTHActivity.class, "$this$null", -1, null);
        } else if ("BBPS".equals(tag)) {
            ActivityStarter.start(activity, BBPSActivity.class, "$this$null", -1, null);
        } else if ("RequestFund".equals(tag)) {
            ActivityStarter.start(activity, RequestFundActivity.class, "$this$null", -1, null);
        } else if ("AePSBank".equals(tag)) {
            // The bank fetch runs only when canProceed(activity, true) returns true; otherwise the
            // tap is silently dropped.
            if (ExtKt.canProceed(activity, true)) {
                RetailerApi api = ApiHolder.INSTANCE.getApi();
                // Built from the same fixed arguments on every tap; nothing from the view feeds
                // it.
                UserPassword password = new UserPassword(null, null, 3, null);
                // Start and end listeners bracket the request. Success and error go to separate
                // consumers, all bound to this activity.
                Disposable disposable = api.fetchAepsBank(password, "partner-portal.example", PreferencesStore.getToken())
                        .g(Schedulers.io()).c(AndroidSchedulers.mainThread())
                        .a(new MainAepsBankStartListener(activity)).b(new MainAepsBankEndListener(activity))
                        .d(new MainAepsBankResponseConsumer(activity), new MainAepsBankErrorConsumer(activity));
                // The handle is handed to the activity's composite rather than dropped, so the
                // activity still holds it after onClick returns.
                activity.getCompositeDisposable().d(disposable);
            }
        } else if ("DMRGateway1".equals(tag)) {
            // Both gateway tiles share openDmr and differ only by the number passed, 1 or 2.
            activity.openDmr(1);
        } else if ("DMRGateway2".equals(tag)) {
            activity.openDmr(2);
        } else if ("ECommerce".equals(tag)) {
            ActivityStarter.start(activity, ECommActivity.class, "$this$null", -1, null);
        } else if ("WalletTopUp".equals(tag)) {
            ActivityStarter.start(activity, AddMoneyUpiActivity.class, "$this$null", -1, null);
        } else if ("LedgerReports".equals(tag)) {
            ActivityStarter.start(activity, LedgerActivity.class, "$this$null", -1, null);
        } else if ("RechargeReports".equals(tag)) {
            ActivityStarter.start(activity, RechargeHistoryActivity.class, "$this$null", -1, null);
        } else if ("CommissionSlab".equals(tag)) {
            ActivityStarter.start(activity, CommissionActivity.class, "$this$null", -1, null);
        } else if ("FundReport".equals(tag)) {
            ActivityStarter.start(activity, FundReportActivity.class, "$this$null", -1, null);
        } else if ("BBPSReports".equals(tag)) {
            ActivityStarter.start(activity, BBPSReportActivity.class, "$this$null", -1, null);
        } else if ("ECommerceReport".equals(tag)) {
            ActivityStarter.start(activity, EComReportActivity.class, "$this$null", -1, null);
        } else if ("AePSReport".equals(tag)) {
            ActivityStarter.start(activity, NewAepsReportsActivity.class, "$this$null", -1, null);
        } else if ("UpdateBank".equals(tag)) {
            ActivityStarter.start(activity, ManageBankActivity.class, "$this$null", -1, null);
        } else if ("News".equals(tag)) {
            // The title comes from a string resource and the address from stored preferences, read
            // fresh on each tap.
            String string = activity.getString(R.string.company_news);
            MainActivity.openPage(activity, string, PreferencesStore.getNewsUrl(), null, false, 12);
        } else if ("wAppsURL".equals(tag)) {
            ActivityStarter.start(activity, WAppsActivity.class, "$this$null", -1, null);
        }
    }
}
