/*
 * A click listener that places a DTH order from the DTHActivity's open dialog. It sets the dialog
 * to a processing header and message and hides its image. It then checks the network and, only
 * when one is available, hides the dialog's buttons and sends doTransaction with the activity's
 * number, amount, operator, plan and the stored credentials. The reply goes to DthResponseConsumer
 * and any error goes to DthErrorListener, both on the main thread.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class DthOrderClickListener implements View.OnClickListener{
    public final DTHActivity activity;

    public DthOrderClickListener(DTHActivity mActivity) {
        this.activity = mActivity;
    }
    @Override
    public final void onClick(View it) {
        ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvHeader)).setText("Order Processing");
        ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvMsg)).setText("Please wait...");
        AppCompatImageView ivImage = (AppCompatImageView) activity.dialogView.findViewById(R.id.ivImage);
        // The image is hidden before the network check, so it stays hidden on both the online and
        // the offline path.
        ExtKt.hide(ivImage);
        // The request is sent only when a network is available; offline, the dialog says so and
        // keeps Retry and Close.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // In Android's DialogInterface, -1, -3 and -2 are the positive, neutral and negative
            // buttons, and 8 is View.GONE. The dialog's own buttons are therefore removed while
            // the order runs.
            activity.dialog.getButton(-1).setVisibility(8);
            activity.dialog.getButton(-3).setVisibility(8);
            activity.dialog.getButton(-2).setVisibility(8);
            // The network call runs on the io scheduler and its result is observed on the Android
            // main thread, so both consumers can touch the views. The final "json" argument is
            // sent as given.
            Disposable subs = ApiHolder.INSTANCE.getApiService().doTransaction(activity.number, activity.amount, activity.operatorName, activity.selectedPlan, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DthResponseConsumer(activity), new DthErrorListener(activity));
            // The subscription is added to the activity's CompositeDisposable so it can be
            // disposed with the activity's other subscriptions.
            activity.getCompositeDisposable().add(subs);
        } else {
            activity.showStatus(3, activity.getString(R.string.message_string_no_network_message));
            // This return skips the button hiding below, so on the offline path the layout buttons
            // in dialogView keep their current visibility.
            return;
        }

        // After the request is sent, the three buttons inside dialogView are hidden as well, so no
        // button in either set stays on screen while the order is processing.
        MaterialButton btnPositive = (MaterialButton) activity.dialogView.findViewById(R.id.btnPositive);
        ExtKt.hide(btnPositive);

        MaterialButton btnNeutral = (MaterialButton) activity.dialogView.findViewById(R.id.btnNeutral);
        ExtKt.hide(btnNeutral);

        MaterialButton btnNegative = (MaterialButton) activity.dialogView.findViewById(R.id.btnNegative);
        ExtKt.hide(btnNegative);
    }
}
