package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;

/**
 * Shows the activity's progress indicator. The argument must be an i.a.j.b and is otherwise
 * unused.
 */
public final class RequestFundProgressConsumer implements i.a.l.b {
    public final RequestFundActivity activity;

    public RequestFundProgressConsumer(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        RequestFundActivity requestFundActivity = this.activity;
        i.a.j.b disposable = (i.a.j.b) obj;
        int defaultCode = RequestFundActivity.defaultCode;
        j.o.b.e_2.e(requestFundActivity, "this$0");
        requestFundActivity.showProgress();
    }
}
