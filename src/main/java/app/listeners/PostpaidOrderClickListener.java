package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;

import app.network.api.ApiHolder;
import app.session.PreferencesStore;

/**
 * Click handler that turns the postpaid order dialog into a processing state and sends the bill
 * payment: the number, the amount, the operator name as Provider and its code as OpType.
 */
public final class PostpaidOrderClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    public PostpaidOrderClickListener(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void onClick(View view) {
        PostpaidActivity activity = this.activity;
        ((AppCompatTextView) activity.view.findViewById(R.id.tvHeader)).setText("Order Processing");
        ((AppCompatTextView) activity.view.findViewById(R.id.tvMsg)).setText("Please wait...");
        AppCompatImageView ivImage = (AppCompatImageView) activity.view.findViewById(R.id.ivImage);
        ExtKt.hide(ivImage);
        // The request is sent only when a network is available, but the buttons below are hidden
        // either way.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // Responses go to PostpaidResponseConsumer; any error is shown as pending by
            // PostpaidErrorConsumer2.
            Disposable disposable = ApiHolder.INSTANCE.getApiService().doTransaction(activity.rechargeNumber, activity.balance, activity.operatorName, activity.reference, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PostpaidResponseConsumer(activity), new PostpaidErrorConsumer2(activity));
            activity.getCompositeDisposable().add(disposable);
        }
        MaterialButton btnPositive = (MaterialButton) activity.view.findViewById(R.id.btnPositive);
        ExtKt.hide(btnPositive);
        MaterialButton btnNeutral = (MaterialButton) activity.view.findViewById(R.id.btnNeutral);
        ExtKt.hide(btnNeutral);
        MaterialButton btnNegative = (MaterialButton) activity.view.findViewById(R.id.btnNegative);
        ExtKt.hide(btnNegative);
    }
}
