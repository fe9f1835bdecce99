/*
 * Hosts a full-screen WebView that loads the address from the "url" intent extra, sending the
 * stored access token as a request header on that first load only. PageViewClient and
 * JsChromeClient are the WebView's callbacks: PageViewClient switches the toolbar between
 * "Loading..." and the passed title, sends upi: links to an external app and loads every other
 * link in place, while JsChromeClient drives the progress bar and turns the page's alert, confirm
 * and prompt calls into native dialogs. Back steps through the web history before the activity
 * closes.
 */
package com.elmelin.utility.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.JsPromptConfirmListener
import app.listeners.WebBackClickListener
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.elmelin.utility.utils.showTwoButtonDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class WebActivity : BaseActivity() {

    /**
     * Set in onCreate from the "url" extra, or an empty string when the extra is absent.
     */
    lateinit var url: String
    lateinit var title: String
    lateinit var cookieManager: CookieManager
    /**
     * Extra request headers; they are passed only to the initial loadUrl, since the link-handling
     * overrides below call loadUrl without them.
     */
    val headers: MutableMap<String, String> = HashMap()
    /**
     * Replaced by each onJsPrompt call with a closure that dismisses that prompt's dialog; until a
     * prompt has been shown it does nothing.
     */
    @JvmField
    var dismissDialogAction: () -> Unit = {}
    private val webView: WebView by lazy { findViewById(R.id.webView) }
    private val ivBack1: AppCompatImageView by lazy { findViewById(R.id.ivBack1) }
    private val tvTitle1: AppCompatTextView by lazy { findViewById(R.id.tvTitle1) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progressBar) }


    /**
     * Walks back one page in the WebView's history while it has one, and only then lets the
     * activity handle back normally (which closes it).
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // A missing extra becomes "", so url and title are always initialised before the clients
        // below read them.
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title") ?: ""
        setThemeOnToolbar1(title)
        ivBack1.setImageResource(R.drawable.ic_baseline_close_24)
        tvTitle1.text = "Loading..."
        // The progress bar uses the primary colour darkened by a factor of 0.3.
        progressBar.progressTintList = ColorStateList.valueOf(getPrimaryColor().darkenColor(0.3f))
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so this needs the webView instance as well
        // as the global accept flag above.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        applyStatusBarTint()
        // PreferencesStore is read once, here; a token that changes while the page is open is not
        // picked up.
        headers["access_tkn"] = PreferencesStore.getAccessToken()
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.isClickable = true
        webView.isFocusableInTouchMode = true
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

        webView.settings.apply {
            allowContentAccess = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            javaScriptEnabled = true
            // No HTTP cache is used, so every load goes to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setAppCachePath(applicationContext.cacheDir.absolutePath)
            allowFileAccess = true
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            databaseEnabled = true
            saveFormData = true
            savePassword = true
            setEnableSmoothTransition(true)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        webView.webChromeClient = JsChromeClient()

        // When there is no network (a toast is shown), no WebViewClient is attached and nothing is
        // loaded, so the page stays blank with the "Loading..." title.
        if (isNetworkAvailable(showToast = true)) {
            webView.webViewClient = PageViewClient(progressBar)
            webView.loadUrl(url, headers)
        }
    }


    /**
     * Inner class, so it reads the activity's tvTitle1, title and cookieManager and can start
     * activities or finish the activity.
     */
    inner class PageViewClient(private val progressBar: ProgressBar) : WebViewClient() {

        /**
         * Runs when the client is constructed in onCreate, so the progress bar is visible before
         * the first onPageStarted arrives.
         */
        init {
            progressBar.show()
            tvTitle1.text = "Loading..."
        }
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Writes the session's cookies to persistent storage after each page, so they survive
            // the process.
            cookieManager.flush()
            progressBar.hide()
            // The toolbar shows the intent title only after a page finishes; each new navigation
            // resets it in onPageStarted.
            tvTitle1.text = "$title"
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.show()
            tvTitle1.text = "Loading..."
        }
        // upi: links are handed to an installed UPI app, everything else is loaded here in the
        // WebView, once, so both count as handled
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var handled = false
            if (url.startsWith("upi:")) {
                try {
                        val upiIntent = Intent(Intent.ACTION_VIEW).also {
                            it.data = Uri.parse(url)
                        }
                    startActivity(upiIntent)
                    handled = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    alertDialog("No Upi App installed", closeDialogAction = {
                        finish()
                    })
                }
            } else {
                view.loadUrl(url)
                handled = true
            }
            return handled
        }
        /**
         * Newer-API counterpart of the String overload above, with the same upi:/load-in-place
         * branching applied to request.url.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var handled = false
            if (request.url.toString().startsWith("upi:")) {
                try {
                    val upiIntent = Intent(Intent.ACTION_VIEW).also {
                        it.data = Uri.parse(request.url.toString())
                    }
                    startActivity(upiIntent)
                    handled = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    alertDialog("No Upi App installed", closeDialogAction = {
                        finish()
                    })
                }
            } else {
                view.loadUrl(request.url.toString())
                handled = true
            }
            return handled

        }
    }

    inner class JsChromeClient : WebChromeClient() {

        /**
         * newProgress runs from 0 to 100, which is fed straight into the progress bar.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.progress = newProgress
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Returning true tells the WebView that the app shows the dialog itself; the page stays
         * blocked until result.confirm() runs when the dialog is closed.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (message != null) {
                alertDialog(message, negativeText = "OK", closeDialogAction = {
                    result?.confirm()
                })
            }
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (message != null) {
                // The first callback confirms and the second cancels, so the page's confirm()
                // returns true or false depending on which button is tapped.
                showTwoButtonDialog(this@WebActivity, message,
                    {
                        result?.confirm()
                    },
                    {
                        result?.cancel()
                    },
                    "",
                    "OK",
                    "CANCEL")
            }
            return true
        }

        /**
         * Builds a custom dialog from dialog_prompt, filled with the page's message and default
         * value; the submit button's listener is given the JsPromptResult so it can answer the
         * page's prompt().
         */
        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            val ctx = this@WebActivity
            val dialogBuilder = AlertDialog.Builder(ctx)
            val dialogView = View.inflate(ctx, R.layout.dialog_prompt, null)
            dialogBuilder.setView(dialogView)
            val tilInput: TextInputLayout = dialogView.findViewById(R.id.tilInput)
            tilInput.setInputTint(getPrimaryColor().darkenColor(0.2f))
            dialogView.findViewById<AppCompatTextView>(R.id.tvHeading).text = message
            dialogView.findViewById<TextInputEditText>(R.id.etInput).setText(defaultValue)
            dialogView.findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(JsPromptConfirmListener(ctx, dialogView, result))
            dialogView.findViewById<MaterialButton>(R.id.btnClose).setOnClickListener(WebBackClickListener(ctx))
            // Not cancellable, so the dialog can only be left through its two buttons rather than
            // by back or an outside tap.
            dialogBuilder.setCancelable(false)
            val dialog = dialogBuilder.create()
            dialog.show()
            // Stored so code outside this method can close the prompt dialog later through
            // dismissDialogAction.
            dismissDialogAction = {
                dialog.dismiss()
            }
            return true
        }
    }
}
