/*
 * Error consumer for MainActivity. It casts each received value to Throwable and shows it with
 * ExtKt.showGenericError, using the held activity.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

public final class MainErrorHandler implements Consumer<Object> {
    public final MainActivity activity;

    @Override
    public final void accept(Object error) {
        MainActivity mainActivity = this.activity;
        ExtKt.showGenericError((Throwable) error, mainActivity);
    }

    public MainErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
