package app.listeners;

import com.elmelin.utility.activities.RechargeHistoryActivity;
import com.elmelin.utility.models.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Passes every response to handleResponse as is. Status checks and empty results are left to the
 * activity.
 */
public final class RechargeHistoryResponseConsumer implements Consumer {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseConsumer(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        rechargeHistoryActivity.handleResponse(baseResponse);
    }
}
