/*
 * Rx Action passed to doFinally by RequestFundSubmitClickListener. It hides the
 * RequestFundActivity progress indicator after the fund request succeeds, fails or is disposed.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RequestFundActivity;

public final class RequestFundHideProgressTask implements Action {
    public final RequestFundActivity activity;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }

    public RequestFundHideProgressTask(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }
}
