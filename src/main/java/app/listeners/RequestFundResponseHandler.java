/*
 * RxJava consumer that casts each emitted value to BaseResponse and forwards it unchanged to the
 * fund request activity's handleBankResponse. It adds no status checks of its own.
 */
package app.listeners;

import com.elmelin.utility.activities.RequestFundActivity;
import com.elmelin.utility.models.BaseResponse;

import io.reactivex.functions.Consumer;

public final class RequestFundResponseHandler implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundResponseHandler(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RequestFundActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        activity.handleBankResponse(baseResponse);
    }
}
