/*
 * Consumer that ignores the value it receives and calls showProgress on the held MainActivity, in
 * the shape doOnSubscribe expects.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.MainActivity;

public final class MainProgressConsumer implements Consumer<Object> {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity mainActivity = this.activity;
        mainActivity.showProgress();
    }

    public MainProgressConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
