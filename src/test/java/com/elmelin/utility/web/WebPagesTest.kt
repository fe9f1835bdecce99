/*
 * Robolectric tests of the app's web screens, built on the dashboard helpers and the `server`
 * fixture. Gateway tiles open WebActivity with a server page URL and a title, or show the server's
 * reason when the account lacks that gateway. WAppsActivity loads its URL with the user's
 * credential headers and exposes an "android" JavaScript bridge. WebActivity sends the token
 * header, changes its title when the page finishes, loads followed links itself, walks back
 * through history, and answers page confirm and prompt calls with app dialogs. The WebView clients
 * are called directly through their shadows, and upi: links go to an installed UPI app, or an
 * alert is shown and the screen closes.
 */
package com.elmelin.utility.web

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.WAppsActivity
import com.elmelin.utility.activities.WebActivity
import com.elmelin.utility.dashboard.DashboardTestBase
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJsPromptResult

class WebPagesTest : DashboardTestBase() {

    /**
     * Message of the latest dialog, or null when no dialog or message view exists.
     */
    private fun alertText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun gatewayTilesOpenTheirMoneyTransferPages() {
        val main = openDashboard("retailer1", "Ret@123", "3")

        // Each gateway number is paired with the title resource its page must carry.
        listOf(1 to R.string.dmt_1, 2 to R.string.dmt_2).forEach { (gateway, title) ->
            main.tile("DMRGateway$gateway").performClick()
            var page: Intent? = null
            // The page starts only after the server answers, and nextStartedActivity consumes the
            // intent. The intent is therefore kept the first time it is seen.
            await { shadowOf(main).nextStartedActivity?.also { page = it } != null }
            assertEquals(WebActivity::class.java.name, page!!.component!!.className)
            // The URL is built from the server base, the gateway number and EU1003.
            assertEquals(server.baseUrl() + "/stub/dmt/$gateway/EU1003", page!!.getStringExtra("url"))
            assertEquals(main.getString(title), page!!.getStringExtra("title"))
        }
    }

    @Test
    fun gatewayTheCompanyLacksShowsTheServersMessage() {
        // blue1's account lacks gateway 2, so the tile shows the server's reason instead of a
        // page.
        val main = openDashboard("blue1", "Blue@123", "3")

        main.tile("DMRGateway2").performClick()

        await { alertText() == "DMR Gateway 2 is not enabled for your account" }
    }

    @Test
    fun webAppsLoadsTheStoredUrlWithTheUsersHeadersAndItsBridge() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        main.tile("wAppsURL").performClick()
        val apps = Robolectric.buildActivity(WAppsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = shadowOf(apps.findViewById<WebView>(R.id.webView))

        assertEquals(server.baseUrl() + "/stub/webapps/EU1003", web.lastLoadedUrl)
        // The headers carry the user's name, password and the token the server gave retailer1.
        assertEquals(mapOf("username" to "retailer1", "password" to "Ret@123", "access_tkn" to server.token("retailer1")),
            web.lastAdditionalHttpHeaders)
        val bridge = web.getJavascriptInterface("android") as WAppsActivity.WAppsJsBridge
        // Follows a link first, so the check below proves that reload goes back to the stored URL
        // and not to the current page.
        web.webViewClient.shouldOverrideUrlLoading(apps.findViewById(R.id.webView), server.baseUrl() + "/stub/page/offer")
        bridge.reload()
        // The reload is posted to the main looper and runs only once it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(server.baseUrl() + "/stub/webapps/EU1003", web.lastLoadedUrl)
        // The page alert is shown in an app dialog. The null view, URL and result are accepted.
        web.webChromeClient.onJsAlert(null, null, "Saved", null)
        assertEquals("Saved", alertText())
        bridge.back()
        // back() from the bridge closes the screen.
        assertTrue(apps.isFinishing)
    }

    @Test
    fun webPageLoadsWithTheTokenShowsItsTitleAndBackWalksHistory() {
        signIn("retailer1", "Ret@123", "3")
        val url = server.baseUrl() + "/stub/page/festive-offer"
        val intent = Intent().putExtra("url", url).putExtra("title", "Festive offer")
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        val web = shadowOf(webView)
        val title = page.findViewById<AppCompatTextView>(R.id.tvTitle1)

        assertEquals(url, web.lastLoadedUrl)
        // Only the access token header is sent, taken from PreferencesStore.
        assertEquals(mapOf("access_tkn" to PreferencesStore.securityToken), web.lastAdditionalHttpHeaders)
        // The title reads "Loading..." until the page finishes, and then the title from the
        // intent.
        assertEquals("Loading...", title.text.toString())
        web.webViewClient.onPageFinished(webView, url)
        assertEquals("Festive offer", title.text.toString())
        // A followed link is loaded once, by the app: the WebView is told it is handled.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("$url/terms")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals("$url/terms", web.lastLoadedUrl)

        // With two history entries, the first back press calls goBack and keeps the page. The
        // second, with no earlier entry left, finishes the screen.
        web.pushEntryToHistory(url)
        web.pushEntryToHistory("$url#terms")
        page.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertTrue(!page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageConfirmAndPromptAreAnsweredFromAppDialogs() {
        signIn("retailer1", "Ret@123", "3")
        val page = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", server.baseUrl() + "/stub/page/pay")).setup().get()
        val chrome = shadowOf(page.findViewById<WebView>(R.id.webView)).webChromeClient
        // A result whose shadow records whether it was cancelled.
        val confirm = ShadowJsPromptResult.newInstance()

        chrome.onJsConfirm(null, null, "Pay INR 100?", confirm)
        assertEquals("Pay INR 100?", alertText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Lets the button's click handling run before the prompt is raised.
        shadowOf(Looper.getMainLooper()).idle()
        // A result with an empty listener; its stringResult is read at the end.
        val prompt = JsPromptResult {}
        // The default "1100" is replaced by what is typed into the dialog.
        chrome.onJsPrompt(null, null, "Your PIN code", "1100", prompt)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Your PIN code", dialog.findViewById<TextView>(R.id.tvHeading).text.toString())
        dialog.findViewById<TextInputEditText>(R.id.etInput).setText("110001")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()

        // The negative button cancelled the confirm.
        assertTrue(shadowOf(confirm).wasCancelled())
        assertEquals("110001", prompt.stringResult)
        // Submit answers the prompt and dismisses its dialog.
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun upiLinksGoToAUpiAppOrSayNoneIsInstalled() {
        signIn("retailer1", "Ret@123", "3")
        // Stores the web apps URL for the WAppsActivity screen built below.
        PreferencesStore.sharedPreferences.edit().putString("WEB_APPS_URL", server.baseUrl() + "/stub/webapps/EU1003").commit()
        // Makes starting an activity fail when nothing resolves it, so the no-app case really
        // happens.
        shadowOf(application).checkActivities(true)
        val upi = "upi://pay?pa=elmelin@upi&am=100"
        val screens = listOf(WebActivity::class.java, WAppsActivity::class.java).map {
            Robolectric.buildActivity(it, Intent().putExtra("url", server.baseUrl() + "/stub/page/pay")).setup().get()
        }

        screens.forEach { screen ->
            val webView = screen.findViewById<WebView>(R.id.webView)
            // With no UPI app, the link is not taken over, an alert is shown, and closing the
            // alert finishes the screen.
            assertEquals(false, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, upi))
            assertEquals("No Upi App installed", alertText())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
        }
        val app = ComponentName("com.example.upi", "com.example.upi.Pay")
        shadowOf(application.packageManager).addActivityIfNotPresent(app)
        shadowOf(application.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        screens.forEach { screen ->
            val webView = screen.findViewById<WebView>(R.id.webView)
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, upi))
            assertEquals(upi, shadowOf(screen).nextStartedActivity.dataString)
        }
    }

    private val application get() = org.robolectric.RuntimeEnvironment.getApplication()
}
