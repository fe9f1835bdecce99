/*
 * Maps a DTH response onto the screen. Status 1 shows state 2 with the server message, a set
 * app-out flag shows the logout dialog, and any other response shows state 3 with the message.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.models.BaseResponse;

public final class DthResponseConsumer implements Consumer<Object> {

    public final DTHActivity activity;

    public DthResponseConsumer(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DTHActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            activity.showStatus(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showStatus(3, baseResponse.getMsg());
        }
    }
}
