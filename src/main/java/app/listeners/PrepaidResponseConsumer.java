/*
 * Maps a prepaid response onto the activity's UI: status 1 and an ordinary failure both show the
 * server message through showStatus, with different codes.
 */
package app.listeners;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.models.BaseResponse;

import io.reactivex.functions.Consumer;

public final class PrepaidResponseConsumer implements Consumer<BaseResponse> {
    public final PrepaidActivity activity;

    public PrepaidResponseConsumer(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        if (response.getStatus() == 1) {
            activity.showStatus(2, response.getMsg());
        } else if (response.isAppOut()) {
            activity.showLogoutDialog(response.isAppOut());
        } else {
            activity.showStatus(3, response.getMsg());
        }
    }
}
