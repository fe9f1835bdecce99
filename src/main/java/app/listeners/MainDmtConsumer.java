package app.listeners;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Dmt;

import io.reactivex.functions.Consumer;

/**
 * Passes every gateway 2 DMT response to the activity with the gateway 2 title (R.string.dmt_2).
 */
public final class MainDmtConsumer implements Consumer<Dmt> {
    public final MainActivity activity;

    public MainDmtConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Dmt dmt) {
        activity.handleDmtResponse(dmt, activity.getString(R.string.dmt_2));
    }
}
