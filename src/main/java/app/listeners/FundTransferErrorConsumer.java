/*
 * Error handler for fund-transfer requests. It casts the emitted item to Throwable and forwards
 * it, with the activity as context, to ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class FundTransferErrorConsumer implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferErrorConsumer(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity fundTransferActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, fundTransferActivity);
    }
}
