/*
 * Error callback for the postpaid screen. It prints the Throwable's stack trace, then calls
 * showState with 4 and a message telling the user the recharge is pending and to check the
 * recharge report.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.PostpaidActivity;


public final class PostpaidErrorConsumer2 implements Consumer<Object> {
    public final PostpaidActivity activity;

    public PostpaidErrorConsumer2(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        PostpaidActivity postpaidActivity = this.activity;
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        postpaidActivity.showState(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
