/*
 * RxJava Consumer that ignores whatever value it receives and shows the DTH plans activity's
 * progress indicator by calling showProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.DTHPlansActivity;


public final class DTHPlansProgressConsumer implements Consumer<Object> {
    public final DTHPlansActivity activity;

    public DTHPlansProgressConsumer(DTHPlansActivity dTHPlansActivity) {
        this.activity = dTHPlansActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showProgress();
    }
}
