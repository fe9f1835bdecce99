package app.listeners;

import com.elmelin.utility.activities.BBPSActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Listener for showing the progress bar on BbpsActivity.
 *
 * @param activity The BbpsActivity instance.
 */
public final class BbpsShowProgressListener implements Consumer<Disposable> {
    private final BBPSActivity activity;

    public BbpsShowProgressListener(BBPSActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the bbps progress bar on activity.
     *
     * @param disposable The disposable.
     */
    @Override
    public void accept(Disposable disposable) {
        // The disposable is ignored, so this only turns on the progress display and can never
        // cancel the work.
        activity.showProgress();
    }

}
