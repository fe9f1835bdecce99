/*
 * Files a complaint for one recharge-history order. On click, when the device is online, it hides
 * the complain button in the activity's details layout and shows its progress bar. It then posts
 * the order id with the stored credentials and sends the result to the recharge-history consumers.
 */
package app.listeners;

import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.widget.ProgressBar;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RechargeHistoryActivity;
import com.elmelin.utility.models.RechargeHistory;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class RechargeHistoryComplainClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;
    public final RechargeHistory bean;

    public RechargeHistoryComplainClickListener(RechargeHistoryActivity activity, RechargeHistory bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // When offline, the button stays visible and nothing is sent.
        int orderID = bean.getOrderID();
        if (ExtKt.isOnline(activity, true)) {
            // Swap the complain button for a progress bar while the request runs
            MaterialButton button = (MaterialButton) activity.layoutDetails.findViewById(R.id.btnComplain);
            ExtKt.gone(button);
            ProgressBar bar = (ProgressBar) activity.layoutDetails.findViewById(R.id.progressBar);
            ExtKt.visible(bar);
            RetailerApi api = ApiHolder.INSTANCE.getApi();
            // No doOnSubscribe or doFinally is attached, so this chain itself never restores the
            // button or hides the progress bar.
            Disposable disposable = api.placeComplaint(orderID, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RechargeHistoryResponseConsumer2(activity), new RechargeHistoryErrorConsumer(activity));
            // Adding to the activity's composite lets the complaint request be cancelled with the
            // activity's other work.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
