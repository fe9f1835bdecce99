/*
 * Looks up a DTH customer on click: when the device is online it sends the activity's entered
 * number and selected operator code with the stored credentials, and passes the result or error to
 * the DTH activity's consumers.
 */
package app.listeners;

import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.utils.ExtKt;
import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class DthCustomerInfoClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DthCustomerInfoClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (ExtKt.isOnline(activity, true)) {
            RetailerApi api = ApiHolder.INSTANCE.getApi();
            String customerId = activity.number;
            String operatorCode = activity.selectedPlan;
            // The operator code goes first and the customer number second; the call runs on the IO
            // scheduler with results on the main thread, progress shows on subscribe and hides in
            // doFinally, and the Disposable joins the activity's composite.
            Disposable disposable = api.lookupDthCustomer(operatorCode, customerId, PreferencesStore.getUsername(), PreferencesStore.getPassword())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DthProgressConsumer(activity))
                    .doFinally(new DTHHideProgressAction(activity))
                    .subscribe(new DthCustomerInfoConsumer(activity), new DTHErrorHandler(activity));
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
