/*
 * Reacts to a KYC status. With status 1 and an available network, it requests the KYC config and
 * sends progress, result and errors to the form activity's handlers. Any other status shows the
 * message in an alert.
 */
package app.listeners

import app.network.api.ApiHolder
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.KycConfig
import com.elmelin.utility.utils.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class KycStatusObserver(private val activity: CreateFormActivity) : Consumer<Any> {
    override fun accept(config: Any) {
        config as KycConfig
        if (config.status == 1) {
            if (activity.isNetworkAvailable(showToast = true)) {
                // The request runs on the io scheduler and delivers on the main thread; the
                // progress is hidden after success or error.
                val disposable = ApiHolder.getApi().getKycConfig()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(CreateFormProgressConsumer(activity))
                        .doAfterTerminate(CreateFormHideProgressAction(activity))
                        .subscribe(CreateFormKycConfigConsumer(activity), CreateFormErrorHandler(activity))

                // The subscription joins the activity's compositeDisposable.
                activity.compositeDisposable.add(disposable)
            }
        } else {
            activity.alertDialog(config.msg)
        }
        config.msg
    }

}
