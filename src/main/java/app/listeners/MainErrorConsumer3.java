/*
 * Casts the emitted value to Throwable and passes it, with the main activity, to the shared
 * handleError helper. A value that is not a Throwable fails the cast.
 */
package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

public final class MainErrorConsumer3 implements Consumer {
    public final MainActivity activity;

    public MainErrorConsumer3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, activity);
    }
}
