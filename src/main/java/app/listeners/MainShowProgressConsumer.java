/*
 * Calls MainActivity.showProgress and ignores the value it gets, so it can serve as a
 * doOnSubscribe hook when a request starts.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.MainActivity;

public final class MainShowProgressConsumer implements Consumer<Object> {
    public final MainActivity activity;

    public MainShowProgressConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
