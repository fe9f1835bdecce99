/*
 * RxJava Consumer that ignores the value it receives and shows the main activity's progress
 * indicator by calling showProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;


public final class MainProgressConsumer2 implements Consumer<Object> {
    public final MainActivity activity;

    public MainProgressConsumer2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showProgress();
    }
}
