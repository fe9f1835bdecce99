/*
 * Builds the main screen: a navigation drawer, a header filled from values in PreferencesStore,
 * and primary-colour tinting. It then starts network requests for banners, app configuration and,
 * when due, KYC status, and it fetches the balance on every resume. Every request follows one
 * RxJava pattern. It runs on the io scheduler and is observed on the main thread. Progress is
 * shown on subscribe and hidden in doFinally. Results and errors go to listener objects that
 * receive this activity, and the disposable is added to compositeDisposable. When the
 * configuration reports a newer version code, a storage-permission request starts, and
 * onPermissionGranted then calls onUpdateAvailable.
 */
package com.elmelin.utility.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.listeners.CompanyNewsCancelListener
import app.listeners.DmrResponseConsumer
import app.listeners.KycConfigConsumer
import app.listeners.MainActivityClickListener
import app.listeners.MainBalanceListener
import app.listeners.MainBannerConsumer
import app.listeners.MainConfigObserver
import app.listeners.MainDmtConsumer
import app.listeners.MainErrorConsumer
import app.listeners.MainErrorConsumer2
import app.listeners.MainErrorConsumer3
import app.listeners.MainErrorConsumer4
import app.listeners.MainErrorHandler
import app.listeners.MainHideProgressAction
import app.listeners.MainHideProgressAction2
import app.listeners.MainHideProgressAction3
import app.listeners.MainHideProgressRunnable
import app.listeners.MainMenuClickListener
import app.listeners.MainProgressConsumer
import app.listeners.MainProgressConsumer2
import app.listeners.MainProgressConsumer22
import app.listeners.MainProgressConsumer3
import app.listeners.MainShowProgressConsumer
import app.listeners.MainActivityHideProgressTask
import com.elmelin.utility.BuildConfig
import com.elmelin.utility.R
import com.elmelin.utility.models.Banners
import com.elmelin.utility.models.Config
import com.elmelin.utility.models.Dmt
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.formatDate
import com.elmelin.utility.utils.getBgTextColorStateList
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.loadImageWithDefaults
import com.elmelin.utility.utils.roleFilterOptions
import com.elmelin.utility.utils.showLogoutDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Timer

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    @JvmField
    val bannerImages = ArrayList<String>()

    /**
     * Starts as a default Config; nothing in this class replaces it, so any later value is
     * assigned from outside.
     */
    @JvmField
    var config: Config = Config()
    /**
     * Holds the most recently created news sheet so that onDestroy can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField
    var bannerList: ArrayList<Banners> = ArrayList()
    /**
     * One shared MainMenuClickListener bound to this activity and created with the instance.
     */
    @JvmField
    val clickListener: View.OnClickListener = MainMenuClickListener(this)
    /**
     * Nothing in this class starts the timer, but onDestroy cancels it whenever it is non-null.
     */
    @JvmField
    var adsTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.drawerLayout), toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.navView).setNavigationItemSelectedListener(this)

        // Index 0 is the drawer's first header view, which holds the name, member id, role and
        // mobile fields.
        val headerView = findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        val tvName = headerView.findViewById<AppCompatTextView>(R.id.tvName)
        // getString is declared nullable, so the elvis operator turns a null into an empty string
        // for this and the other stored texts.
        tvName.text = PreferencesStore.getSharedPreferences().getString("NAME", "") ?: ""

        val tvMemberId = headerView.findViewById<AppCompatTextView>(R.id.tvMemberId)
        val memberId = PreferencesStore.getSharedPreferences().getString("MEMBER_ID", "") ?: ""
        tvMemberId.text = getString(R.string.member_id, memberId)

        val tvRole = headerView.findViewById<AppCompatTextView>(R.id.tvRole)
        // single throws if the stored role matches no option or matches more than one, so the
        // stored role must equal exactly one option's value or onCreate fails here.
        val role = roleFilterOptions.single { it.value == PreferencesStore.getRole() }.text
        tvRole.text = getString(R.string.role, role)

        val tvMobile = headerView.findViewById<AppCompatTextView>(R.id.tvMobile)
        val mobile = PreferencesStore.getSharedPreferences().getString("MOBILE", "") ?: ""
        tvMobile.text = getString(R.string.mobile, mobile)

        val tvRights = findViewById<NavigationView>(R.id.navView).findViewById<TextView>(R.id.tvRights)
        val company = PreferencesStore.getSharedPreferences().getString("COMPANY", "") ?: ""
        tvRights.text = getString(R.string.services_by, company)

        headerView.setBackgroundColor(getPrimaryColor())
        tvName.setTextColor(getBgTextColorStateList())
        tvMemberId.setTextColor(getBgTextColorStateList())
        tvRole.setTextColor(getBgTextColorStateList())
        tvMobile.setTextColor(getBgTextColorStateList())
        tvRights.setTextColor(getPrimaryColorStateList())
        applyStatusBarTint()

        toolbar.setBackgroundColor(getPrimaryColor())
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(getPrimaryColor())
        findViewById<AppCompatImageView>(R.id.ivLogo).loadImageWithDefaults(PreferencesStore.getLogo())
        // Shows a zero balance first; onResume always follows onCreate, so loadBalance is
        // requested right after this text is set.
        findViewById<AppCompatTextView>(R.id.tvBalance).text = getString(R.string.balance, 0.00F)
        findViewById<AppCompatTextView>(R.id.tvBalance).setOnClickListener(MainActivityClickListener(this))

        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressConsumer2(this))
                .doFinally(MainHideProgressAction2(this))
                .subscribe(MainBannerConsumer(this), MainErrorConsumer(this))

            // Adding the disposable to compositeDisposable lets the base activity dispose of the
            // subscription.
            compositeDisposable.add(disposable)
        }
        if (isNetworkAvailable(this, true)) {
            // The configuration request shares its progress consumer and hide action with
            // loadBalance, but it has its own result observer and error consumer.
            val disposable = ApiHolder.getApiService().getAppConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A newer version than this app's asks for the storage permission, whose grant
                // starts the download (onPermissionGranted).
                .doOnNext { if (it.updateInfo.versionCode > BuildConfig.VERSION_CODE) checkPermissionForStorage() }
                .doOnSubscribe(MainProgressConsumer(this))
                .doFinally(MainHideProgressAction(this))
                .subscribe(MainConfigObserver(this), MainErrorConsumer3(this))

            compositeDisposable.add(disposable)
        }

        // Check and fetch KYC status
        val currentDate = formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd")
        // An approved user is checked at most once per stored date. A user who is not approved is
        // checked on every onCreate.
        if (PreferencesStore.getSharedPreferences().getBoolean("is_kyc_approved", false)) {
            // Skip the check if it was already done today
            val lastCheckDate = PreferencesStore.getSharedPreferences().getString("KYC_CHECK_DATE", "") ?: ""

            // For example, if the stored date differs from today's formatted date, the status is
            // reloaded. If the two strings are equal, the request is skipped. Nothing in this
            // class writes KYC_CHECK_DATE.
            if (lastCheckDate.isEmpty() || lastCheckDate != currentDate) {
                loadKycStatus()
            }
        } else {
            loadKycStatus()
        }
    }

    private fun loadKycStatus() {
        // With no network, no request is made and the KYC status stays as previously stored.
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getKycConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressConsumer22(this))
                .doFinally(MainHideProgressAction3(this))
                .subscribe(KycConfigConsumer(this), MainErrorConsumer2(this))
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Index 1 calls invokeImpsGateway1 with DmrResponseConsumer. Any other value, including 0 or a
     * negative number, calls invokeImpsGateway2 with MainDmtConsumer. Both branches send the
     * stored username, password and the format string json.
     */
    fun openDmr(index: Int) {
        if (index == 1) {
            if (isNetworkAvailable(this, true)) {
                val disposable = ApiHolder.getApiService()
                    .invokeImpsGateway1(
                        PreferencesStore.getUsername(),
                        PreferencesStore.getPassword(),
                        "json"
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(MainProgressConsumer3(this))
                    .doFinally(MainHideProgressRunnable(this))
                    .subscribe(DmrResponseConsumer(this), MainErrorConsumer4(this))

                compositeDisposable.add(disposable)
            }
        } else {
            if (isNetworkAvailable(this, true)) {
                val disposable = ApiHolder.getApiService()
                    .invokeImpsGateway2(
                        PreferencesStore.getUsername(),
                        PreferencesStore.getPassword(),
                        "json"
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(MainShowProgressConsumer(this))
                    .doFinally(MainActivityHideProgressTask(this))
                    .subscribe(MainDmtConsumer(this), MainErrorHandler(this))

                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * A status of exactly 1 opens WebActivity with the response url and the given title. Any other
     * status shows msg in an alert, and nothing is shown when msg is null.
     */
    fun handleDmtResponse(dmr: Dmt, title: String) {
        if (dmr.status == 1) {
            val url = dmr.url
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // A negative request code means no result is ever delivered back, so this acts like a
            // plain activity start.
            startActivityForResult(intent, -1, null)
        } else {
            val message = dmr.msg
            if (message != null) {
                alertDialog(message, {})
            }
        }
    }

    /**
     * Dismissing the sheet keeps its dialog window from outliving the activity, and cancelling the
     * timer stops any scheduled task.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomSheetDialog?.dismiss()
        adsTimer?.cancel()
    }

    /**
     * Unlisted menu items do nothing, yet the drawer still closes and the selection is still
     * reported as handled by returning true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_change_password -> startActivityForResult(Intent(this, ChangePasswordActivity::class.java), -1, null)
            R.id.nav_help -> startActivityForResult(Intent(this, HelpActivity::class.java), -1, null)
            R.id.nav_logout -> showLogoutDialog()
        }

        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Each call creates a new BottomSheetDialog and replaces the stored reference. With the
     * default arguments, only the heading and news text are shown and the web view is hidden.
     */
    fun showNewsSheet(heading: String, news: String, webData: String = "", enabled: Boolean = false) {
        bottomSheetDialog = BottomSheetDialog(this@MainActivity)

        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_company_news, null)
        sheetView.findViewById<AppCompatTextView>(R.id.tvHeading).text = heading
        sheetView.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())

        // An empty news string hides the text view. Otherwise the HTML is parsed with the compact
        // mode on API 24 and above, and with the older one-argument form below that.
        if (news.isNotEmpty()) {
            sheetView.findViewById<AppCompatTextView>(R.id.tvNews).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(news, Html.FROM_HTML_MODE_COMPACT)
                else
                    Html.fromHtml(news)

            // The scrolling movement method lets long news text scroll inside its view.
            sheetView.findViewById<AppCompatTextView>(R.id.tvNews).movementMethod = ScrollingMovementMethod()
        } else {
            sheetView.findViewById<AppCompatTextView>(R.id.tvNews).hide()
        }

        // An empty webData string hides the WebView. Otherwise the HTML is loaded directly as
        // UTF-8 text.
        if (webData.isNotEmpty()) {
            sheetView.findViewById<WebView>(R.id.webView).loadData(webData, "text/html", "UTF-8")
        } else {
            sheetView.findViewById<WebView>(R.id.webView).hide()
        }

        bottomSheetDialog?.setContentView(sheetView)
        bottomSheetDialog?.show()
        // The cancel listener is attached after show and receives the enabled flag together with
        // this activity.
        bottomSheetDialog?.setOnCancelListener(CompanyNewsCancelListener(enabled, this))
    }

    /**
     * Because the balance is fetched on every resume, it refreshes after returning from
     * WebActivity, ChangePasswordActivity or HelpActivity.
     */
    override fun onResume() {
        super.onResume()
        loadBalance()
    }

    fun loadBalance() {
        // Shares its progress handling with the configuration request and its error handler with
        // the second gateway call in openDmr.
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService()
                .getBalance(
                    PreferencesStore.getUsername(),
                    PreferencesStore.getPassword(),
                    "json"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressConsumer(this))
                .doFinally(MainHideProgressAction(this))
                .subscribe(MainBalanceListener(this), MainErrorHandler(this))

            compositeDisposable.add(disposable)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * This is reached after the storage permission asked for in the configuration request is
     * granted. For example, a reported version code of 12 against an app version code of 11 leads
     * here, and then onUpdateAvailable runs.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        onUpdateAvailable()
    }
}
