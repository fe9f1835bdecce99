package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the progress bar on AddMemberActivity
 *
 * @param activity The AddMemberActivity.
 */
public final class AddMemberShowProgressTask implements Consumer<Disposable> {
    private final AddMemberActivity activity;

    public AddMemberShowProgressTask(AddMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a progress bar on add member activity.
     *
     * @param disposable The Disposable instance.
     */
    @Override
    public void accept(Disposable disposable) {
        // Only the progress display is triggered; the disposable is not kept, so nothing here can
        // cancel the work.
        activity.showProgress();
    }

}
