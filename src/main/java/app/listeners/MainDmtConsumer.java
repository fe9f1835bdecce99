package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Dmt;

import io.reactivex.functions.Consumer;

/**
 * Passes every DMT response to the activity with the fixed label "DMR Gateway 1".
 */
public final class MainDmtConsumer implements Consumer<Dmt> {
    public final MainActivity activity;

    public MainDmtConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Dmt dmt) {
        activity.handleDmtResponse(dmt, "DMR Gateway 1");
    }
}
