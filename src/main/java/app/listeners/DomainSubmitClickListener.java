package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DomainActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.api.ApiHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Submit button of the domain screen. Sends the typed domain through processDomain;
 * DomainResponseListener stores the branding and restarts the splash screen, or shows the server's
 * message under the field.
 */
public final class DomainSubmitClickListener implements View.OnClickListener {
    public final DomainActivity activity;

    public DomainSubmitClickListener(DomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        activity.domain = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etDomain)).getText());
        // An empty field only shows its error. When offline, nothing is sent.
        if (activity.domain.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilDomain)).setError("Please enter domain");
        } else if (ExtKt.isOnline(activity, true)) {
            activity.showProgress();
            Disposable disposable = ApiHolder.INSTANCE.getApiService().processDomain(activity.domain)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new DomainHideProgressTask(activity))
                    .subscribe(new DomainResponseListener(activity), new DomainErrorConsumer(activity));
            // Kept with the activity's other requests.
            activity.compositeDisposable.add(disposable);
        }
    }
}
