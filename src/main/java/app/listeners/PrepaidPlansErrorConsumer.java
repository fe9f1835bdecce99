/*
 * Casts the emitted value to Throwable and passes it, with the prepaid plans activity, to the
 * shared handleError helper. A value that is not a Throwable fails the cast.
 */
package app.listeners;

import com.elmelin.utility.activities.PrepaidPlansActivity;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

public final class PrepaidPlansErrorConsumer implements Consumer {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansErrorConsumer(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, activity);
    }
}
