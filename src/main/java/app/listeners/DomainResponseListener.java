/*
 * Handles a Domain result on the domain-entry screen. On status 1 it saves the typed domain and
 * the server's reply to PreferencesStore, then opens the splash screen and closes this one. Any
 * other status shows the server message as the error on the domain input field.
 */
package app.listeners;

import android.content.Intent;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DomainActivity;
import com.elmelin.utility.activities.SplashActivity;
import com.elmelin.utility.models.Domain;
import com.google.android.material.textfield.TextInputLayout;
import app.session.PreferencesStore;
import io.reactivex.functions.Consumer;

/**
 * Domain response.
 *
 * @param activity The DomainActivity instance.
 */
public final class DomainResponseListener implements Consumer<Domain> {
    private final DomainActivity activity;

    public DomainResponseListener(DomainActivity domainActivity) {
        activity = domainActivity;
    }

    /**
     * Saves the information from the domain bean and opens the splash screen, or shows the error.
     *
     * @param domain The domain bean.
     */
    @Override
    public void accept(Domain domain) {
        if (domain.getStatus() == 1) {
            // The entered domain comes from the activity's own domain field, not from the
            // response, so the store keeps both what was typed and the validated domain saved
            // next.
            PreferencesStore.INSTANCE.setEnteredDomain(activity.domain);
            PreferencesStore.INSTANCE.setDomain(domain.getValidatedDomain());
            PreferencesStore.INSTANCE.setCompanyName(domain.getCompanyName());
            PreferencesStore.INSTANCE.setEmail(domain.getEmail());
            PreferencesStore.INSTANCE.setSupportNo(domain.getMobile());
            PreferencesStore.INSTANCE.setLogo(domain.getLogo1());
            // The four colors are saved with a '#' in front, so a body color of "FF0000" is stored
            // as "#FF0000".
            PreferencesStore.INSTANCE.setBodyColor("#" + domain.getBodyColor());
            PreferencesStore.INSTANCE.setTextColor("#" + domain.getTextColor());
            PreferencesStore.INSTANCE.setBgColor("#" + domain.getBgColor());
            PreferencesStore.INSTANCE.setBgTextColor("#" + domain.getBgTextColor());
            activity.startActivity(new Intent(activity, SplashActivity.class));
            // finish() ends this screen after the splash screen is started, so it is not left on
            // the back stack.
            activity.finish();
        } else {
            TextInputLayout tilDomain = activity.findViewById(R.id.tilDomain);
            tilDomain.setError(domain.getMsg());
        }
    }

}
