package app.listeners;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Dmt;

import io.reactivex.functions.Consumer;

/**
 * Passes each gateway 1 DMT response to the main screen, titled with R.string.dmt_1.
 */
public final class DmrResponseConsumer implements Consumer {
    public final MainActivity activity;

    public DmrResponseConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.handleDmtResponse((Dmt) obj, activity.getString(R.string.dmt_1));
    }
}
