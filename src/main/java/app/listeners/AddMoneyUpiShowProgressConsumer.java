package app.listeners;

import com.elmelin.utility.activities.AddMoneyUpiActivity;

/**
 * The emitted value is ignored, so any value, including null, just shows progress.
 */
public final class AddMoneyUpiShowProgressConsumer implements i.a.l.b {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiShowProgressConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void a(Object obj) {
        activity.showProgress();
    }
}
