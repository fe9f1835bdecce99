/*
 * RxJava consumer that calls showProgress on the stored DTH activity each time it is invoked; the
 * value passed in is ignored, and only the call matters.
 */
package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.DTHActivity;

import io.reactivex.functions.Consumer;

public final class DTHProgressHandler implements Consumer {
    public final DTHActivity activity;

    public DTHProgressHandler(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        activity.showProgress();
    }
}
