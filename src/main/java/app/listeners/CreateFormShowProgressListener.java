package app.listeners;

import com.elmelin.utility.activities.CreateFormActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Show progress listener.
 *
 * @param activity The CreateFormActivity activity instance.
 */
public final class CreateFormShowProgressListener implements Consumer<Disposable> {
    private final CreateFormActivity activity;

    public CreateFormShowProgressListener(CreateFormActivity activity) {
        this.activity = activity;
    }

    /**
     * Show progress while loading data.
     *
     * @param disposable The disposable.
     */
    @Override
    public void accept(Disposable disposable) {
        // Only the progress display is triggered; the disposable is not kept, so nothing here can
        // cancel the loading.
        activity.showProgress();
    }

}
