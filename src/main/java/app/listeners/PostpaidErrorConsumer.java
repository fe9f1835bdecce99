package app.listeners;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.utils.ExtKt;

public final class PostpaidErrorConsumer implements i.a.l.b {
    public final PostpaidActivity activity;

    public PostpaidErrorConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        PostpaidActivity postpaidActivity = this.activity;
        // The argument must be a Throwable, or this cast throws a ClassCastException.
        Throwable throwable = (Throwable) obj;
        int defaultState = PostpaidActivity.DEFAULT_STATE;
        j.o.b.e_2.e(postpaidActivity, "this$0");
        j.o.b.e_2.d(throwable, "throwable");
        // The error is reported through ExtKt using this activity.
        ExtKt.showGenericError(throwable, postpaidActivity);
    }
}
