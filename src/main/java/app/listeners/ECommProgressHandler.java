/*
 * RxJava consumer that calls showProgress on the stored e-commerce activity whenever it is
 * invoked; the emitted value it receives is not read.
 */
package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.ECommActivity;

import io.reactivex.functions.Consumer;

public final class ECommProgressHandler implements Consumer {
    public final ECommActivity activity;

    public ECommProgressHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        activity.showProgress();
    }
}
