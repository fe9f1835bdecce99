/*
 * Robolectric tests of the UPI wallet top-up screen for retailer1. An accepted amount places an
 * order, and the screen finishes and opens the payment page in WebActivity. The page carries a
 * link with the app's own scheme, and returnFrom follows it the way the system would. It rebuilds
 * AddMoneyUpiActivity from that link, which then shows the order's state in an alert and its
 * history. The `server` fixture supplies the balance and can mark an order paid between two
 * returns.
 */
package com.elmelin.utility.wallet

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.AddMoneyUpiActivity
import com.elmelin.utility.activities.WebActivity
import com.elmelin.utility.shop.alertMessage
import com.elmelin.utility.shop.snackbarText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

class UpiTopUpTest : AppTestBase() {

    /**
     * The screen is usable only once both its configuration and its history have loaded.
     */
    private fun open(): AddMoneyUpiActivity {
        val screen = launch(AddMoneyUpiActivity::class.java).get()
        await { screen.isConfigLoaded && screen.upiHistory.isNotEmpty() }
        return screen
    }

    /** Follows the payment page's link back into the app, as the system does with the deep link. */
    private fun returnFrom(paymentUrl: String): AddMoneyUpiActivity {
        // Takes the first href with the app scheme from the page HTML, and turns the escaped
        // "&amp;" back into "&".
        val link = Regex("href=\"(elmelinutility://[^\"]+)\"").find(URL(paymentUrl).readText())!!.groupValues[1].replace("&amp;", "&")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Checks that the manifest routes the link to the top-up screen.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(AddMoneyUpiActivity::class.java.name, target)
        // The alert of an earlier return stays the latest dialog until this return's answer comes.
        val earlier = ShadowDialog.getLatestDialog()
        val screen = Robolectric.buildActivity(AddMoneyUpiActivity::class.java, intent).setup().get()
        // Waits for a new alert, not the earlier one, and for a history of three entries that
        // includes the order just placed.
        await { ShadowDialog.getLatestDialog() !== earlier && alertMessage() != null && screen.upiHistory.size == 3 }
        return screen
    }

    @Test
    fun orderOpensThePaymentPageAndTheReturnShowsItsState() {
        loginAs("retailer1", "Ret@123", "3")
        val screen = open()
        screen.findViewById<TextView>(R.id.etAmount).text = "500"
        screen.findViewById<TextView>(R.id.btnProceed).performClick()
        // The screen finishes once it has started the payment page.
        await { screen.isFinishing }
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        val url = page.getStringExtra("url")!!
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        val unpaid = returnFrom(url)
        // Before payment the order stays Pending, and the balance is still 5915.00.
        assertEquals("The payment for order UPI1003 has not been received yet", alertMessage())
        assertEquals("UPI1003" to "Pending", unpaid.upiHistory[0].collectionID to unpaid.upiHistory[0].status)
        assertEquals(5915.0, server.balance("retailer1"), 0.001)

        // Marks the order paid on the server, which returns true when the order exists.
        assertTrue(server.setUpiOrderPaid("UPI1003"))
        val paid = returnFrom(url)
        assertEquals("INR 500.00 has been added to your wallet", alertMessage())
        assertEquals("Success", paid.upiHistory[0].status)
        // Worked number: 5915.00 + 500 = 6415.00.
        assertEquals(6415.0, server.balance("retailer1"), 0.001)
    }

    @Test
    fun aReturnLinkWithOneParameterOpensTheScreen() {
        loginAs("retailer1", "Ret@123", "3")
        // A link holding only client_txn_id opens the screen normally and shows no alert.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("elmelinutility://upi?client_txn_id=UPI1001"))
        val screen = Robolectric.buildActivity(AddMoneyUpiActivity::class.java, intent).setup().get()
        await { screen.isConfigLoaded && screen.upiHistory.isNotEmpty() }
        assertNull(alertMessage())
    }

    @Test
    fun amountIsRequiredAndMustLieWithinTheLimits() {
        loginAs("retailer1", "Ret@123", "3")
        val screen = open()
        screen.findViewById<TextView>(R.id.btnProceed).performClick()
        assertEquals("Please enter amount", screen.findViewById<TextInputLayout>(R.id.tilAmount).error?.toString())
        // 50 is below the INR 100 minimum. The limit is reported in a snackbar, not as a field
        // error, and no payment page starts.
        screen.findViewById<TextView>(R.id.etAmount).text = "50"
        screen.findViewById<TextView>(R.id.btnProceed).performClick()
        await { snackbarText(screen) != null }
        assertEquals("The amount must be between INR 100 and INR 50000", snackbarText(screen))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
