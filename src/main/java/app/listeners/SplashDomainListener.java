/*
 * Decides where the splash screen goes from a Domain result. Status 1 saves the validated domain,
 * company name, email, support number, logo and four '#'-prefixed colors to PreferencesStore, then
 * opens the login screen. Both branches finish the splash screen after starting the next one.
 */
package app.listeners;

import android.content.Intent;

import com.elmelin.utility.activities.DomainActivity;
import com.elmelin.utility.activities.LoginActivity;
import com.elmelin.utility.activities.SplashActivity;
import com.elmelin.utility.models.Domain;
import app.session.PreferencesStore;
import io.reactivex.functions.Consumer;

public final class SplashDomainListener implements Consumer<Domain> {
    private final SplashActivity activity;

    public SplashDomainListener(SplashActivity splashActivity) {
        activity = splashActivity;

    }

    /**
     * Set preferences store and open the login screen.
     *
     * @param domain The domain instance.
     */
    @Override
    public void accept(Domain domain) {
        // Any other status saves nothing and opens the domain screen, where a domain can be typed.
        if (domain.getStatus() == 1) {
            // These are the same keys DomainResponseListener writes, except the entered domain,
            // which is left as already stored.
            PreferencesStore.INSTANCE.setDomain(domain.getValidatedDomain());
            PreferencesStore.INSTANCE.setCompanyName(domain.getCompanyName());
            PreferencesStore.INSTANCE.setEmail(domain.getEmail());
            PreferencesStore.INSTANCE.setSupportNo(domain.getMobile());
            PreferencesStore.INSTANCE.setLogo(domain.getLogo1());
            PreferencesStore.INSTANCE.setBodyColor("#" + domain.getBodyColor());
            PreferencesStore.INSTANCE.setTextColor("#" + domain.getTextColor());
            PreferencesStore.INSTANCE.setBgColor("#" + domain.getBgColor());
            PreferencesStore.INSTANCE.setBgTextColor("#" + domain.getBgTextColor());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Finishing here and in the other branch keeps the splash screen off the back stack
            // whichever screen opens.
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, DomainActivity.class));
            activity.finish();
        }
    }

}
