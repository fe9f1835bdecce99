/*
 * Click handler that leaves the prepaid screen for recharge history. It dismisses the activity's
 * dialog, starts RechargeHistoryActivity with the current number under the "Number" extra, and
 * then finishes the prepaid activity, so Back does not return to it.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.activities.RechargeHistoryActivity;

public final class PrepaidHistoryClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidHistoryClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        AppCompatDialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, RechargeHistoryActivity.class)
                    .putExtra("Number", activity.number));
            activity.finish();
            return;
        }
        // This line is reached only when the activity's dialog is still null. It raises the Kotlin
        // uninitialized-property exception, and nothing is dismissed or started.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
