package app.listeners;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Dmt;

import io.reactivex.functions.Consumer;

/**
 * Passes each DMT response to the main screen, tagged with the label "DMR Gateway 1".
 */
public final class DmrResponseConsumer implements Consumer {
    public final MainActivity activity;

    public DmrResponseConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.handleDmtResponse((Dmt) obj, "DMR Gateway 1");
    }
}
