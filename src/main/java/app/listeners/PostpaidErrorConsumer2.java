package app.listeners;

import com.elmelin.utility.activities.PostpaidActivity;

import j.o.b.e_2;

public final class PostpaidErrorConsumer2 implements i.a.l.b {
    public final PostpaidActivity activity;

    public PostpaidErrorConsumer2(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    /**
     * Any error is shown as state 4 with a pending-status message that points to the recharge
     * report, not as a failure.
     */
    @Override
    public final void a(Object obj) {
        PostpaidActivity postpaidActivity = this.activity;
        Throwable th = (Throwable) obj;
        e_2.e(postpaidActivity, "this$0");
        e_2.d(th, "throwable");
        th.printStackTrace();
        postpaidActivity.showState(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
