/*
 * Shows the outcome of a recharge history request in the activity's details layout: the activity's
 * progress indicator and the layout's progress bar are hidden, the response message is shown, and
 * a non-zero status also reveals the complaint button.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.RechargeHistoryActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.button.MaterialButton;

public final class RechargeHistoryResponseConsumer2 implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseConsumer2(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        // Runs before the null check, so even a null response clears the activity's progress
        // indicator; nothing else in the layout changes in that case.
        activity.hideProgress();
        if (response != null) {
            if (response.getStatus() == 0) {
                ProgressBar bar = (ProgressBar) activity.layoutDetails.findViewById(R.id.progressBar);
                ExtKt.hide(bar);
            } else {
                ProgressBar bar = (ProgressBar) activity.layoutDetails.findViewById(R.id.progressBar);
                ExtKt.hide(bar);
                // Non-zero status allows raising a complaint
                MaterialButton button = (MaterialButton) activity.layoutDetails.findViewById(R.id.btnComplain);
                ExtKt.show(button);
            }
            ((AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvMsg)).setText(response.getMsg());
            AppCompatTextView message = (AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvMsg);
            ExtKt.show(message);
        }
    }
}
