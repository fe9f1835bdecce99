/*
 * On click, fetches the e-commerce order report when the network is available. The call runs on
 * the IO scheduler and its results arrive on the main thread.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.view.View;

import app.network.api.ApiHolder;
import app.session.PreferencesStore;
import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.utils.ExtKt;


public final class EComReportClickListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComReportClickListener(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void onClick(View view) {
        EComReportActivity eComReportActivity = this.activity;
        // With no network the click stops here and no request is made.
        if (ExtKt.isNetworkAvailable(eComReportActivity, true)) {
            // Progress is shown at subscribe and hidden in doFinally, so it clears on success,
            // error or disposal. The subscription goes into the activity's CompositeDisposable so
            // it can be disposed along with the others there.
            eComReportActivity.getCompositeDisposable().add(ApiHolder.INSTANCE.getApiService().getOrderReport(PreferencesStore.getUsername(), PreferencesStore.getPassword(), eComReportActivity.orderId, eComReportActivity.getServiceSelection(), eComReportActivity.getOperatorSelection(), eComReportActivity.getStatusSelection(), eComReportActivity.getStatusFilter(), eComReportActivity.getDateRange()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new EComReportProgressConsumer(eComReportActivity)).doFinally(new EComReportHideProgressAction(eComReportActivity)).subscribe(new EComReportSuccessConsumer(eComReportActivity), new ReportErrorConsumer(eComReportActivity)));
        }
    }
}
