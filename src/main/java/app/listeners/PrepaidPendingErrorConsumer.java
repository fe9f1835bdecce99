/*
 * Error handler for prepaid recharges. Any failure is logged as a stack trace and reported to the
 * user as status 4, a pending message that points to the recharge report, not as a failure.
 */
package app.listeners;

import com.elmelin.utility.activities.PrepaidActivity;

import io.reactivex.functions.Consumer;

public final class PrepaidPendingErrorConsumer implements Consumer {
    public final PrepaidActivity activity;

    public PrepaidPendingErrorConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        PrepaidActivity prepaidActivity = this.activity;
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        prepaidActivity.showStatus(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
