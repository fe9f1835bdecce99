/*
 * Runs a wallet top-up screen: it tints the amount field and proceed button with the primary
 * color, lists UPI history entries in a RecyclerView, and as soon as it is created starts one
 * request for the UPI config and one for the history. When it is opened through an ACTION_VIEW
 * intent, it first takes two values from the link's query and sends them, with the stored username
 * and password, to the landing-page endpoint. Every request subscribes on the io scheduler,
 * delivers on the main thread, wraps itself in show and hide progress callbacks, and is added to
 * compositeDisposable. Results and errors go to listener objects, each built with this activity,
 * so the fields here are the state those objects work on.
 */
package com.elmelin.utility.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UpiHistoryAdapter
import app.listeners.AddMoneyUpiClickListener
import app.listeners.AddMoneyUpiConfigConsumer
import app.listeners.AddMoneyUpiErrorConsumer
import app.listeners.AddMoneyUpiErrorHandler
import app.listeners.AddMoneyUpiErrorHandler2
import app.listeners.AddMoneyUpiHideProgressAction
import app.listeners.AddMoneyUpiHideProgressAction2
import app.listeners.AddMoneyUpiListHandler
import app.listeners.AddMoneyUpiNoOpClickListener
import app.listeners.AddMoneyUpiShowProgressConsumer
import app.listeners.BalanceObserver
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.UpiHistory
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddMoneyUpiActivity : BaseActivity() {

    @JvmField var isConfigLoaded = false
    lateinit var adapter: UpiHistoryAdapter
    @JvmField var upiHistory = ArrayList<UpiHistory>()
    var pendingUpi = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_money_upi)
        setThemeOnToolbar1(R.string.wallet_topup)
        applyStatusBarTint(this)
        setInputTint(
            findViewById(R.id.tilAmount),
            darkenColor(getPrimaryColor(), 0.20f)
        )
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()
        // Only a view intent carries a link to parse; a normal launch goes straight to the list,
        // input and button setup below.
        if (Intent.ACTION_VIEW == intent.action) {
            // The values of the first two query parameters of the opened link are sent to the server;
            // a link without both values sends nothing
            val webLink = intent.data
            // encodedQuery keeps percent-encoding, so the values go out as written in the link.
            // Parameters are taken by position, not by name: for a=5&b=7, firstValue is 5 and
            // secondValue is 7. For a=5 alone, secondParam is null. For a&b=7, splitting "a" on
            // "=" gives one piece, so firstValue is null. Either case skips the request.
            val encodedQuery = webLink?.encodedQuery
            val firstParam = encodedQuery?.split("&")?.getOrNull(0)
            val secondParam = encodedQuery?.split("&")?.getOrNull(1)
            val firstValue = firstParam?.split("=")?.getOrNull(1)
            val secondValue = secondParam?.split("=")?.getOrNull(1)
            if (firstValue != null && secondValue != null) {
                // If the network check fails, the link values are dropped and nothing retries
                // them.
                if (isNetworkAvailable(this, true)) {
                    // doFinally runs after success, error or disposal, so the hide action follows
                    // the show action whatever the outcome.
                    compositeDisposable.add(
                        ApiHolder.apiService.getLandingPage(firstValue, secondValue, PreferencesStore.username, PreferencesStore.password)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(AddMoneyUpiShowProgressConsumer(this))
                            .doFinally(AddMoneyUpiHideProgressAction2(this))
                            .subscribe(BalanceObserver(this), AddMoneyUpiErrorHandler2(this))
                    )
                }
            }
        }
        // Rows get a shared listener instance rather than one built with this activity.
        adapter = UpiHistoryAdapter(upiHistory, AddMoneyUpiNoOpClickListener.INSTANCE)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Clears the error state once any text is present; emptying the field again does not turn
        // the error back on.
        findViewById<TextInputEditText>(R.id.etAmount).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
            }
        }
        // The proceed handler is built with this activity, so it works on the fields declared
        // here.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(AddMoneyUpiClickListener(this))
        // The two requests are started back to back and run at the same time on the io scheduler,
        // so either one may finish first. Each has its own progress show and hide callbacks.
        fetchUpiStatus()
        fetchUpiHistory()
    }

    /**
     * Reads PreferencesStore.username and password at each call, so a changed login is used the
     * next time. When the network check fails nothing is requested and the adapter's data is left
     * as it was.
     */
    fun fetchUpiHistory() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.apiService.getUpiHistory("", "", PreferencesStore.username, PreferencesStore.password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMoneyUpiShowProgressConsumer(this))
                    .doFinally(AddMoneyUpiHideProgressAction(this))
                    .subscribe(AddMoneyUpiListHandler(this), AddMoneyUpiErrorHandler(this))
            )
        }
    }

    /**
     * Uses the same scheduling and progress callbacks as fetchUpiHistory, but its result and error
     * go to separate config consumer objects, so a config failure is handled apart from a history
     * failure.
     */
    fun fetchUpiStatus() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.apiService.getUpiConfig(PreferencesStore.username, PreferencesStore.password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMoneyUpiShowProgressConsumer(this))
                    .doFinally(AddMoneyUpiHideProgressAction(this))
                    .subscribe(AddMoneyUpiConfigConsumer(this), AddMoneyUpiErrorConsumer(this))
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
