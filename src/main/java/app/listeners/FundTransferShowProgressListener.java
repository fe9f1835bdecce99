package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Show the progress on fund transfer.
 *
 * @param activity The FundTransferActivity activity instance.
 */
public final class FundTransferShowProgressListener implements Consumer<Disposable> {
    private final FundTransferActivity activity;

    public FundTransferShowProgressListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the progress.
     *
     * @param disposable The disposable.
     */
    @Override
    public void accept(Disposable disposable) {
        // The disposable is not kept, so this listener can only show the progress and never
        // cancels the transfer.
        activity.showProgress();
    }

}
