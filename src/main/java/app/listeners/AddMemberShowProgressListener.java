package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Show progress listener.
 *
 * @param activity The AddMemberActivity activity instance.
 */
public final class AddMemberShowProgressListener implements Consumer<Disposable> {
    private final AddMemberActivity activity;

    public AddMemberShowProgressListener(AddMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Show the progress while fetching.
     *
     * @param disposable The disposable instance.
     */
    @Override
    public void accept(Disposable disposable) {
        // Only the progress display is triggered; the disposable is not kept, so nothing here can
        // cancel the fetch.
        activity.showProgress();
    }

}
