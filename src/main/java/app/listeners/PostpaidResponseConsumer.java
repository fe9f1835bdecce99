/*
 * Maps a postpaid response onto the screen. Status 1 shows state 2 with the server message, a set
 * app-out flag opens the logout dialog, and any other response shows state 3 with the message.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.models.BaseResponse;

public final class PostpaidResponseConsumer implements Consumer<Object> {
    public final PostpaidActivity activity;

    public PostpaidResponseConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        PostpaidActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            activity.showState(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showState(3, baseResponse.getMsg());
        }
    }
}
