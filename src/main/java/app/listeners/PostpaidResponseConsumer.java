package app.listeners;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.models.BaseResponse;

public final class PostpaidResponseConsumer implements i.a.l.b {
    public final PostpaidActivity activity;

    public PostpaidResponseConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        PostpaidActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultState = PostpaidActivity.DEFAULT_STATE;
        j.o.b.e_2.e(activity, "this$0");
        // Status 1 shows state 2. A failure with isAppOut set opens the logout dialog. Any other
        // failure shows state 3.
        if (baseResponse.getStatus() == 1) {
            activity.showState(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            // This branch runs only when isAppOut is true, so true is always passed here.
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showState(3, baseResponse.getMsg());
        }
    }
}
