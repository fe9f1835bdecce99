/*
 * Subscription hook for fund-transfer requests. When it is handed the Disposable at subscribe
 * time, it calls showProgress on the activity so the indicator appears before the request emits.
 */
package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class FundTransferProgressConsumer2 implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferProgressConsumer2(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity fundTransferActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        fundTransferActivity.showProgress();
    }
}
