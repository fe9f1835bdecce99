/*
 * An RxJava Consumer that receives a subscription's Disposable, casts it, and calls showProgress
 * on the ECommActivity given at construction.
 */
package app.listeners;

import com.elmelin.utility.activities.ECommActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ECommProgressObserver implements Consumer {
    public final ECommActivity activity;
    public ECommProgressObserver(ECommActivity mActivity){
        activity = mActivity;
    }
    @Override
    public final void accept(Object obj) {
        Disposable it = (Disposable) obj;
        activity.showProgress();
    }
}
