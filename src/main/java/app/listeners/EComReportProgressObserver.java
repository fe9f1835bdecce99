/*
 * An RxJava Consumer for the slot that receives a subscription's Disposable. It casts the value
 * and calls showProgress on the EComReportActivity.
 */
package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EComReportProgressObserver implements Consumer {
    public final EComReportActivity activity;

    public EComReportProgressObserver(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Disposable it = (Disposable) obj;
        activity.showProgress();
    }
}
