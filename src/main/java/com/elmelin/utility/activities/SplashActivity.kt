/*
 * Decides the first request at launch from the stored login flag. A logged-in user gets the stored
 * background color, the stored logo and an app-validity check, while anyone else gets the domain
 * request. Each response and error goes to a listener object given this activity, and the
 * subscription is kept in compositeDisposable, which is cleared when the activity is destroyed.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.SplashDomainListener
import app.listeners.SplashErrorConsumer
import app.listeners.SplashErrorListener
import app.listeners.SplashResponseConsumer
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.getBgColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.loadImageWithDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The flag is read with a default of false, so a missing flag takes the not-logged-in
        // branch.
        if (PreferencesStore.getSharedPreferences().getBoolean("is_user_login", false)) {
            applyStatusBarTint(this)
            findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(getBgColor())
            findViewById<AppCompatImageView>(R.id.ivLogo).loadImageWithDefaults(
                PreferencesStore.getLogo()
            )
            // Without a network no request is sent, and nothing further happens here.
            if (isNetworkAvailable(this, true)) {
                val disposable = ApiHolder.getApiService().getAppValidity()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SplashResponseConsumer(this@SplashActivity),
                        SplashErrorConsumer(this@SplashActivity)
                    )
                compositeDisposable.add(disposable)
            }
        } else {
            // A user who is not logged in gets the domain request instead, and no stored branding
            // is applied.
            // The domain typed on DomainActivity is sent; it is empty until one has been typed.
            if (isNetworkAvailable(this, true)) {
                val disposable = ApiHolder.getApiService().processDomain(PreferencesStore.enteredDomain)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SplashDomainListener(this@SplashActivity),
                        SplashErrorListener(this@SplashActivity)
                    )
                compositeDisposable.add(disposable)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending request, so a response that arrives after destruction is
        // not passed to the consumers holding this activity.
        compositeDisposable.clear()
    }
}
