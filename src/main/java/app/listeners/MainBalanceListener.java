/*
 * Shows the balance on the main screen and stores the company news when the result status is 1.
 * Any other status opens the logout dialog, passing the result's app-out flag.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Balance;
import app.session.PreferencesStore;
import io.reactivex.functions.Consumer;

/**
 * Balance listener.
 *
 * @param activity The MainActivity instance.
 */
public final class MainBalanceListener implements Consumer<Balance> {
    private final MainActivity activity;

    public MainBalanceListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Shows balance from the balance bean, if status == 1.
     *
     * @param balance The Balance bean.
     */
    @Override
    public void accept(final Balance balance) {
        if (balance.getStatus() == 1) {
            AppCompatTextView txtBalance = activity.findViewById(R.id.tvBalance);
            // "INR" is stripped before parsing, so "INR 150.50" becomes 150.5, which is then
            // formatted by the balance string resource. Any other text left in the value makes
            // parseFloat throw.
            Float bal = Float.parseFloat(balance.getBalance().replace("INR", ""));
            txtBalance.setText(activity.getString(R.string.balance, bal));
            PreferencesStore.INSTANCE.setCompanyNews(balance.getCompanyNews());
        } else {
            activity.showLogoutDialog(balance.isAppOut());
        }
    }

}
