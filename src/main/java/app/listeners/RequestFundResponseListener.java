package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.models.BaseResponse;
import io.reactivex.functions.Consumer;

/**
 * Request fund Listener.
 *
 * @param activity The RequestFundActivity activity instance.
 */
      public final class RequestFundResponseListener implements Consumer<BaseResponse>{
    private final RequestFundActivity activity;

    public RequestFundResponseListener(RequestFundActivity requestFundActivity) {
        activity = requestFundActivity;

    }

    /**
     * Request fund response.
     *
     * @param response The response.
     */
    @Override
    public void accept(final BaseResponse response) {
        // Every response goes to the activity unchanged, whatever its status; this listener makes
        // no decision of its own.
        activity.handleBankResponse(response);

    }

}
