/*
 * Validates the typed amount and starts the order-id request for UPI add-money, wiring the
 * progress, result and error handlers into one Rx chain. The request runs on the io scheduler and
 * its results arrive on the main thread, where the handlers touch views. The progress consumer
 * runs on subscribe and the hide action runs in doFinally, so the indicator clears after success,
 * error or disposal.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.api.ApiHolder;
import app.session.PreferencesStore;

/**
 * Proceed listener of the UPI add-money screen. An empty amount shows an error on its field;
 * otherwise, when a network is available, an order id is generated for the amount and
 * AddMoneyUpiOrderCallback opens its payment page.
 */
public final class AddMoneyUpiClickListener implements View.OnClickListener {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiClickListener(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        String amount = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        // Only emptiness is checked; the amount goes to the server as the typed text, with no
        // numeric parsing here.
        if (amount.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
        } else if (ExtKt.isNetworkAvailable(activity, true)) {
            // The stored session's username and password are read on every tap.
            Disposable disposable = ApiHolder.INSTANCE.getApiService().generateOrderId(amount, PreferencesStore.getUsername(), PreferencesStore.getPassword())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new AddMoneyUpiProgressConsumer(activity))
                    .doFinally(new AddMoneyUpiHideProgressAction22(activity))
                    .subscribe(new AddMoneyUpiOrderCallback(activity), new AddMoneyUpiErrorConsumer2(activity));
            // Added to the activity's composite disposable, so clearing that drops a pending
            // request.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
