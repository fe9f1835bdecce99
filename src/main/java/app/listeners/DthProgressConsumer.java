/*
 * RxJava Consumer that ignores its argument and calls showProgress on the DTH activity it holds,
 * suited to doOnSubscribe hooks.
 */
package app.listeners;

import com.elmelin.utility.activities.DTHActivity;

import io.reactivex.functions.Consumer;

public final class DthProgressConsumer implements Consumer {
    public final DTHActivity activity;

    public DthProgressConsumer(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
