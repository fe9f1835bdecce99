/*
 * doOnSubscribe hook for the report request. It receives the Disposable at subscription time and
 * calls showProgress on the report activity, before any result arrives.
 */
package app.listeners;

import com.elmelin.utility.activities.EComReportActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EComReportProgressConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportProgressConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        EComReportActivity eComReportActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        eComReportActivity.showProgress();
    }
}
