/*
 * An RxJava Consumer that casts each value it receives to Throwable and shows it on the
 * FundTransferActivity through ExtKt.showGenericError.
 */
package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class FundTransferErrorHandler2 implements Consumer {
    public final FundTransferActivity activity;
    public FundTransferErrorHandler2(FundTransferActivity mActivity){
        activity = mActivity;
    }
    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;

        ExtKt.showGenericError(it, activity);
    }
}
