/*
 * Ignores the emitted value and shows the main screen's progress indicator on each call.
 */
package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainProgressConsumer3 implements Consumer {
    public final MainActivity activity;

    public MainProgressConsumer3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
