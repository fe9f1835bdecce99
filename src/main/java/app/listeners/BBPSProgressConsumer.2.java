package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.activities.BaseActivity;

public final class BBPSProgressConsumer implements Consumer<Object> {
    public final BBPSActivity activity;

    /**
     * The received value is ignored. Every call only shows BBPSActivity's progress indicator.
     */
    @Override
    public final void accept(Object p0) {
        BaseActivity bBPSActivity = this.activity;
        int i = BBPSActivity.defaultIndex;
        bBPSActivity.showProgress();
    }

    public BBPSProgressConsumer(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }
}
