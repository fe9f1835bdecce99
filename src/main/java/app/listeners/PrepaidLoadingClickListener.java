/*
 * Turns the prepaid activity's dialog into a processing view and sends the recharge request when
 * the network is up. It sets the header and message texts and hides the image. It then either
 * subscribes to the transaction call on the io scheduler, with results delivered on the main
 * thread, or shows state 3 with the no-network message and returns. Once a request is sent, all
 * three dialog buttons are hidden. Every read of a null dialogView raises the Kotlin
 * uninitialized-property exception.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

public final class PrepaidLoadingClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidLoadingClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        // dialogView is read again before each use instead of being cached, and each read has its
        // own null check.
        View headerRoot = activity.dialogView;
        if (headerRoot != null) {
            ((AppCompatTextView) headerRoot.findViewById(R.id.tvHeader)).setText("Order Processing");
            View messageRoot = activity.dialogView;
            if (messageRoot != null) {
                ((AppCompatTextView) messageRoot.findViewById(R.id.tvMsg)).setText("Please wait...");
                View imageRoot = activity.dialogView;
                if (imageRoot != null) {
                    AppCompatImageView imageView = (AppCompatImageView) imageRoot.findViewById(R.id.ivImage);
                    // The image is hidden before the network check, so it also stays hidden on the
                    // no-network path.
                    ExtKt.hide(imageView);
                    // When no network is available, no request is sent: the dialog says so and
                    // keeps Retry and Close.
                    if (ExtKt.isNetworkAvailable(activity, true)) {
                        // The request carries the activity's number, amount, operator name and
                        // plan, plus the stored username and password, with "json" as the last
                        // argument. Results go to PrepaidResponseConsumer and failures go to
                        // PrepaidPendingErrorConsumer.
                        Disposable disposable = ApiHolder.INSTANCE.getApiService().doTransaction(activity.number, activity.amount, activity.operatorName, activity.plan, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrepaidResponseConsumer(activity), new PrepaidPendingErrorConsumer(activity));
                        // Adding the subscription to the activity's composite disposable means
                        // that disposing that container also cancels delivery to both consumers.
                        activity.getCompositeDisposable().add(disposable);
                    } else {
                        activity.showStatus(3, activity.getString(R.string.message_string_no_network_message));
                        return;
                    }
                    // All three buttons are hidden while the request runs.
                    View positiveRoot = activity.dialogView;
                    if (positiveRoot != null) {
                        MaterialButton positiveButton = (MaterialButton) positiveRoot.findViewById(R.id.btnPositive);
                        ExtKt.hide(positiveButton);
                        View neutralRoot = activity.dialogView;
                        if (neutralRoot != null) {
                            MaterialButton neutralButton = (MaterialButton) neutralRoot.findViewById(R.id.btnNeutral);
                            ExtKt.hide(neutralButton);
                            View negativeRoot = activity.dialogView;
                            if (negativeRoot != null) {
                                MaterialButton negativeButton = (MaterialButton) negativeRoot.findViewById(R.id.btnNegative);
                                ExtKt.hide(negativeButton);
                                // The normal path ends here; each throw below belongs to one of
                                // the nested null checks, innermost first.
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // This line is reached when dialogView is null at the first read, before any dialog text
        // has been changed.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
