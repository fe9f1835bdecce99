/*
 * Error consumer for FundTransferActivity. Each received value is cast to Throwable and shown
 * through ExtKt.showGenericError, using the held activity as context.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;

public final class FundTransferErrorHandler implements Consumer<Object> {
    public final FundTransferActivity activity;

    @Override
    public final void accept(Object error) {
        FundTransferActivity fundTransferActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, fundTransferActivity);
    }

    public FundTransferErrorHandler(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }
}
