/*
 * Robolectric tests that drive the prepaid recharge screen against the `server` fixture, each one
 * logged in as retailer1 first. The shared helpers fill the form, pick the operator from its
 * bottom sheet and press Proceed, and the positive button of the dialog that opens then places the
 * order. The tests cover a successful recharge and its effect on the dashboard balance, the order
 * of the form checks, a refusal, no network, a stale session and an unanswered request. They also
 * cover plan and offer picks returned from PrepaidPlansActivity, and a number filled from a
 * contact.
 */
package com.elmelin.utility.recharge

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.PrepaidActivity
import com.elmelin.utility.activities.PrepaidPlansActivity
import com.elmelin.utility.activities.RechargeHistoryActivity
import com.elmelin.utility.auth.alertWith
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PrepaidTest : RechargeTestBase() {

    /**
     * Runs before every test, so each screen launched below starts with a signed-in session.
     */
    @Before
    fun login() = loginAs("retailer1", "Ret@123", "3")

    @Test
    fun aConfirmedRechargeIsPlacedAndLowersTheDashboardBalance() {
        // The helper returns only once the dialog header reads "Order Summary", so the message can
        // be read at once.
        val a = rechargeOnPrepaidScreen("9876543210", "Airtel", "199")

        assertTrue(a.dialogView.text(R.id.tvMsg).startsWith("Recharge of INR 199.00 for 9876543210 on Airtel is successful"))
        val main = launch(MainActivity::class.java).get()
        // Worked number: the starting balance is 5915.00 (see the refusal test), and 5915.00 − 199
        // = 5716.00. The test waits because the dashboard shows the balance only after it loads.
        await { main.findViewById<TextView>(R.id.tvBalance).text == "₹ 5716.00" }
    }

    @Test
    fun proceedChecksNumberAmountAndOperatorInTurn() {
        val a = launch(PrepaidActivity::class.java).get()
        // The operator list arrives after launch, and Proceed is pressed only once it is filled.
        await { a.operators.isNotEmpty() }
        // Reads the error of a TextInputLayout, or null if it shows none.
        val error = { id: Int -> a.findViewById<TextInputLayout>(id).error?.toString() }

        // Each press reports only the first field that fails: the number, then the amount, then
        // the operator.
        a.click(R.id.btnProceed)
        assertEquals("Please enter mobile number", error(R.id.tilNumber))
        // Both numbers fail with the same message. One has ten digits but starts with 5, and the
        // other has only five digits.
        for (bad in listOf("5876543210", "98765")) {
            a.type(R.id.etNumber, bad)
            a.click(R.id.btnProceed)
            assertEquals("Please enter valid mobile number", error(R.id.tilNumber))
        }
        a.type(R.id.etNumber, "9876543210")
        a.click(R.id.btnProceed)
        assertEquals("Please enter amount", error(R.id.tilAmount))
        a.type(R.id.etAmount, "199")
        a.click(R.id.btnProceed)
        assertEquals("Please select operator", error(R.id.tilOperator))
        // No dialog was shown, because Proceed stops at the first failed check.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRefusedRechargeShowsTheServersReasonWithRetry() {
        val a = launch(PrepaidActivity::class.java).get()
        // 99999 is far above the 5915.00 balance, so the server refuses the order.
        fillPrepaid(a, "9876543210", "Airtel", "99999")
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        // The confirmation dialog is reused: its header changes to "Order Summary" and its message
        // becomes the server's reason.
        await { a.dialogView.text(R.id.tvHeader) == "Order Summary" }
        assertEquals("Insufficient balance: your balance is INR 5915.00", a.dialogView.text(R.id.tvMsg))
        val retry = a.dialogView.findViewById<MaterialButton>(R.id.btnPositive)
        assertEquals(View.VISIBLE to "Retry", retry.visibility to retry.text)
        // After the refusal the server balance is still 5915.00.
        assertEquals(5915.0, server.balance("retailer1"), 0.0)

        a.dialogView.findViewById<MaterialButton>(R.id.btnNegative).apply { assertEquals("Close", text) }.performClick()
        // Close clears all three fields and moves focus back to the number field.
        assertEquals(listOf("", "", ""), listOf(R.id.etNumber, R.id.etOperator, R.id.etAmount).map { a.findViewById<TextView>(it).text.toString() })
        assertTrue(a.findViewById<View>(R.id.etNumber).isFocused)
    }

    @Test
    fun aRechargeConfirmedOfflineSaysSoAndKeepsRetryAndClose() {
        val a = launch(PrepaidActivity::class.java).get()
        fillPrepaid(a, "9876543210", "Airtel", "199")
        // The network is dropped after the form is filled but before confirming. The message is
        // read without waiting, so it is set during the click itself.
        shadowOf(a.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        assertEquals(a.getString(R.string.message_string_no_network_message), a.dialogView.text(R.id.tvMsg))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.btnPositive, R.id.btnNegative).map { a.dialogView.findViewById<View>(it).visibility })
    }

    @Test
    fun aStaleSessionShowsLoginAgainInPlaceOfTheOperators() {
        // Logging in again with another device id makes the session held by the app stale.
        ApiHolder.getApiService().login("retailer1", "Ret@123", "Retailer", "other-phone", 0).blockingFirst()
        val a = launch(PrepaidActivity::class.java).get()

        await { alertWith("Duplicate Login!!") != null }
        // After the duplicate-login alert, the operator list stays empty.
        assertTrue(a.operators.isEmpty())
    }

    @Test
    fun anUnansweredRechargeIsPendingAndCheckStatusOpensTheNumbersHistory() {
        val a = launch(PrepaidActivity::class.java).get()
        fillPrepaid(a, "9876543210", "Airtel", "199")
        // Set after the form is filled, so that the operators still load. Only the confirmation
        // goes to a port with nothing listening and gets no answer.
        System.setProperty("retailer.server", "http://127.0.0.1:1")
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        await { a.dialogView.text(R.id.tvMsg) == "Recharge Status Pending, Please check the status from Recharge Report" }
        a.dialogView.findViewById<MaterialButton>(R.id.btnNeutral).apply { assertEquals("Check Status", text) }.performClick()
        val history = shadowOf(a).nextStartedActivity
        assertEquals(RechargeHistoryActivity::class.java.name, history.component?.className)
        assertEquals("9876543210", history.getStringExtra("Number"))
        // The screen finishes once it has opened the history for the number.
        assertTrue(a.isFinishing)
    }

    /** Opens the plans screen [link] starts, taps its first plan and hands the result back. */
    private fun pickFirstPlan(a: PrepaidActivity, link: Int, pickZoneAndType: PrepaidPlansActivity.() -> Unit = {}): String {
        a.click(link)
        // The plans screen must be started for a result with request code 201.
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(201, started.requestCode)
        // Robolectric does not start the activity itself, so the test builds the plans screen from
        // the intent that was sent.
        val plans = Robolectric.buildActivity(PrepaidPlansActivity::class.java, started.intent).setup().get()
        // The default does nothing, as the best-offer link needs no zone or type.
        plans.pickZoneAndType()
        await { plans.plans.isNotEmpty() }
        rows(plans, R.id.rvList).first().performClick()
        val result = shadowOf(plans)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the plan screen's result back to the prepaid screen, which writes the plan's
        // amount into the amount field.
        shadowOf(a).receiveResult(started.intent, result.resultCode, result.resultIntent)
        return a.findViewById<TextView>(R.id.etAmount).text.toString()
    }

    @Test
    fun plansShowWhenTheFirstDigitIsAboveFiveAndAPickedPlanFillsTheAmount() {
        val a = launch(PrepaidActivity::class.java).get()
        await { a.operators.isNotEmpty() }
        a.click(R.id.etOperator)
        tapSheetRow("Airtel")
        val links = a.findViewById<View>(R.id.llPlansOffers)
        // A first digit of 5 keeps the plan links INVISIBLE, and a first digit of 9 shows them.
        a.type(R.id.etNumber, "5987654321")
        assertEquals(View.INVISIBLE, links.visibility)
        a.type(R.id.etNumber, "9123456789")
        assertEquals(View.VISIBLE, links.visibility)

        // The first Combo plan for Delhi NCR costs 719.
        val amount = pickFirstPlan(a, R.id.tvPlans) {
            click(R.id.etZone)
            tapSheetRow("Delhi NCR")
            click(R.id.etType)
            tapSheetRow("Combo")
        }
        assertEquals("719", amount)
    }

    @Test
    fun bestOfferListsTheOffersAtOnceAndAPickedOneFillsTheAmount() {
        val a = launch(PrepaidActivity::class.java).get()
        await { a.operators.isNotEmpty() }
        a.type(R.id.etNumber, "9876543210")
        a.click(R.id.etOperator)
        tapSheetRow("Jio")

        // Best offer opens the list without a zone or type, and Jio's first offer is 149.
        assertEquals("149", pickFirstPlan(a, R.id.tvBestOffer))
    }

    @Test
    fun aPickedContactFillsTheNumberWithoutSpacesAndCountryCode() {
        // The contact stub holds "+91 98765 43210". The field ends up with the ten digits only,
        // without the country code or spaces.
        assertEquals("9876543210", pickContact(launch(PrepaidActivity::class.java).get()))
    }
}
