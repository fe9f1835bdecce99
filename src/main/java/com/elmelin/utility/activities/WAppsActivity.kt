/*
 * Hosts a WebView that opens a start URL stored in preferences, sending the stored username,
 * password and token as extra request headers on that first load. The page's alert, confirm and
 * prompt calls are shown as app dialogs. A bridge named "android" lets page script close the
 * activity or trigger a refresh. The WebViewClient hands links containing "upi:" to an external
 * app, loads other links in place, and shows or hides a progress view around each page load.
 * Cookies, settings, the bridge and the chrome client are all set up in onCreate before
 * loadStartUrl runs.
 */
package com.elmelin.utility.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatTextView

import com.elmelin.utility.R
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.primaryColor
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.elmelin.utility.utils.showTwoButtonDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.listeners.JsPromptConfirmListener
import app.listeners.WAppsRefreshClickListener
import app.listeners.WAppsRefreshTask
import app.session.PreferencesStore

class WAppsActivity : BaseActivity() {
    /**
     * Filled in onCreate and sent only by loadStartUrl; links followed in shouldOverrideUrlLoading
     * call loadUrl without these headers.
     */
    private val extraHeaders: MutableMap<String, String> = HashMap()
    @JvmField
    var pendingDismiss: () -> Unit = {}
    /**
     * Assigned at the start of onCreate; onPageFinished flushes it, so it relies on onCreate
     * having run first.
     */
    private lateinit var cookieManager: CookieManager
    private val webView: WebView by lazy { findViewById(R.id.webView) }
    private val progress: View by lazy { findViewById(R.id.progress) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wapps)
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, which is why the view is resolved
        // here, after the layout is set.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        applyStatusBarTint(this)

        extraHeaders["username"] = PreferencesStore.username
        extraHeaders["password"] = PreferencesStore.password
        extraHeaders["access_tkn"] = PreferencesStore.securityToken

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webView.isClickable = true
        webView.isFocusableInTouchMode = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.javaScriptEnabled = true
        // With LOAD_NO_CACHE, every load is fetched from the network instead of from the WebView
        // cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.setAppCacheEnabled(false)

        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        // Together with useWideViewPort, the page respects its viewport meta tag and starts zoomed
        // out to fit the screen width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        webView.settings.setAppCachePath(applicationContext.cacheDir.absolutePath)
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        webView.settings.databaseEnabled = true
        webView.settings.saveFormData = true
        webView.settings.savePassword = true
        webView.settings.setEnableSmoothTransition(true)

        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // Page script reaches WAppsJsBridge as window.android, so it can call android.back() and
        // android.reload().
        webView.addJavascriptInterface(WAppsJsBridge(), "android")
        webView.webChromeClient = WAppsChromeClient()

        // The client and the first load are only set up when the network check passes. Without a
        // network, the WebView stays empty and the progress view is never shown by the client.
        if (isNetworkAvailable(this, true)) {
            webView.webViewClient = WAppsWebViewClient()
            loadStartUrl()
        }
    }

    /**
     * Steps back through the WebView history first; the activity closes only when there is no page
     * to go back to.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    fun loadStartUrl() {
        // A missing key is read as an empty string, which is then passed to loadUrl.
        val url = PreferencesStore.sharedPreferences.getString("WEB_APPS_URL", "") ?: ""
        webView.loadUrl(url, extraHeaders)
    }

    /**
     * Each override returns true, so the WebView waits for the app to resolve the JsResult and
     * page script blocks until a button calls confirm or cancel.
     */
    inner class WAppsChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            message?.let {
                alertDialog(
                    it, {
                        result?.confirm()
                    }, "OK"
                )
            }
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            message?.let {
                // The first callback confirms the page's confirm() call and the second cancels it,
                // so script sees true or false.
                showTwoButtonDialog(
                    this@WAppsActivity,
                    it, {
                        result?.confirm()
                    }, {
                        result?.cancel()
                    }, "", "OK", "CANCEL"
                )
            }
            return true
        }

        /**
         * Uses a custom layout: the heading shows the message and the input starts with the page's
         * default value. Submit is handled by JsPromptConfirmListener, which gets the dialog view
         * and the result, and Close is handled by WAppsRefreshClickListener.
         */
        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            val context = this@WAppsActivity
            val builder = AlertDialog.Builder(context)
            val dialogView = View.inflate(context, R.layout.dialog_prompt, null)
            builder.setView(dialogView)

            val tilInput = dialogView.findViewById<TextInputLayout>(R.id.tilInput)
            val btnSubmit = dialogView.findViewById<MaterialButton>(R.id.btnSubmit)
            val btnClose = dialogView.findViewById<MaterialButton>(R.id.btnClose)
            val heading = dialogView.findViewById<AppCompatTextView>(R.id.tvHeading)
            val etInput = dialogView.findViewById<TextInputEditText>(R.id.etInput)

            val hintTint = darkenColor(primaryColor,0.2f)
            setInputTint(tilInput, hintTint)

            heading.text = message
            etInput.setText(defaultValue)

            btnSubmit.setOnClickListener(JsPromptConfirmListener(context, dialogView, result))
            btnClose.setOnClickListener(WAppsRefreshClickListener(context))

            // The dialog cannot be dismissed by back or an outside tap, so the user has to pick
            // one of the two buttons.
            builder.setCancelable(false)
            val alertDialog = builder.create()
            alertDialog.show()

            // Each new prompt overwrites this, so only the most recent dialog can be dismissed
            // through pendingDismiss.
            pendingDismiss = {
                alertDialog.dismiss()
            }
            return true
        }

    }

    inner class WAppsJsBridge {
        @JavascriptInterface
        fun back() {
            this@WAppsActivity.finish()
        }

        @JavascriptInterface
        fun reload() {
            runOnUiThread(WAppsRefreshTask(this@WAppsActivity))
        }
    }

    inner class WAppsWebViewClient : WebViewClient() {
        /**
         * The progress view is shown as soon as the client is created in onCreate, before the
         * first page starts loading.
         */
        init {
            progress.show()
        }

        // UPI links are handed to an installed payment app; everything else is loaded here in the
        // WebView, once, so both count as handled.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var isRedirect = false
            if (url.contains("upi:")) {
                val activity = this@WAppsActivity
                try {
                    val appPayment = Intent(Intent.ACTION_VIEW)
                    appPayment.data = Uri.parse(url)
                    activity.startActivity(appPayment)
                    isRedirect = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.alertDialog("No Upi App installed", {
                        activity.finish()
                    })
                }
            } else {
                view.loadUrl(url)
                isRedirect = true
            }
            return isRedirect
        }

        /**
         * The request-based overload for API 21 and above applies the same rule to request.url.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            var isRedirect = false
            if (request.url.toString().contains("upi:")) {
                val activity = this@WAppsActivity
                try {
                    val appPayment = Intent(Intent.ACTION_VIEW)
                    appPayment.data = Uri.parse(request.url.toString())
                    activity.startActivity(appPayment)
                    isRedirect = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.alertDialog("No Upi App installed", {
                        activity.finish()
                    })
                }
            } else {
                view.loadUrl(request.url.toString())
                isRedirect = true
            }
            return isRedirect
        }

        /**
         * Paired with onPageFinished, this shows the progress view for every navigation, including
         * redirects loaded in place.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            this@WAppsActivity.progress.show()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // flush writes the cookies set by this page to persistent storage before the progress
            // view is hidden.
            cookieManager.flush()
            this@WAppsActivity.progress.hide()
        }

    }

    companion object {
        const val NO_FLAGS = 0
    }
}
