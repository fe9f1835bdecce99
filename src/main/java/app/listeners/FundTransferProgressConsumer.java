package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.FundTransferActivity;

/**
 * Shows the activity's progress indicator. The argument must be an Disposable and is otherwise
 * unused.
 */
public final class FundTransferProgressConsumer implements Consumer<Object> {
    public final FundTransferActivity activity;

    public FundTransferProgressConsumer(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity fundTransferActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        fundTransferActivity.showProgress();
    }
}
