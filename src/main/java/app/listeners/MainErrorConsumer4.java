/*
 * Passes an RxJava error to ExtKt.handleError with the main activity as context; any argument that
 * is not a Throwable fails the cast.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.ExtKt;

public final class MainErrorConsumer4 implements Consumer<Object> {
    public final MainActivity activity;

    public MainErrorConsumer4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((java.lang.Throwable) obj, this.activity);
    }
}
