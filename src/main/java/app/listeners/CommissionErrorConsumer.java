package app.listeners;

import com.elmelin.utility.activities.CommissionActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer for the commission slab request; every throwable goes to the shared generic
 * error display with this activity.
 */
public final class CommissionErrorConsumer implements Consumer<Throwable> {
    public final CommissionActivity activity;

    public CommissionErrorConsumer(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showGenericError(throwable, activity);
    }
}
