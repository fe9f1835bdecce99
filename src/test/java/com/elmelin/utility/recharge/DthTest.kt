/*
 * Covers the DTH recharge screen for retailer1: a confirmed order, confirming without network, the
 * order of input checks, the customer information sheet and the plans screen. dthScreen waits for
 * operators, picks one from its sheet and types the number, leaving amount and proceed to each
 * test. The confirm dialog's view is read through dialogView. Results are checked against the
 * server's balance and the recharge history list.
 */
package com.elmelin.utility.recharge

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elmelin.utility.R
import com.elmelin.utility.activities.DTHActivity
import com.elmelin.utility.activities.DTHPlansActivity
import com.elmelin.utility.activities.RechargeHistoryActivity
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

class DthTest : RechargeTestBase() {

    @Before
    fun login() = loginAs("retailer1", "Ret@123", "3")

    /** The DTH screen with [operator] picked from its sheet and [number] typed. */
    private fun dthScreen(operator: String, number: String): DTHActivity {
        val a = launch(DTHActivity::class.java).get()
        // The operator sheet is built from this list, so the list must be loaded before the field
        // is tapped.
        await { a.operators.isNotEmpty() }
        a.click(R.id.etOperator)
        tapSheetRow(operator)
        a.type(R.id.etNumber, number)
        return a
    }

    @Test
    fun aConfirmedDthRechargeLowersTheBalanceAndShowsInTheHistory() {
        val a = dthScreen("Tata Play", "1234567890")
        a.type(R.id.etAmount, "299")
        a.click(R.id.btnProceed)
        // Proceed only opens the confirm dialog; its positive button places the order.
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        await { a.dialogView.text(R.id.tvHeader) == "Order Summary" }
        assertTrue(a.dialogView.text(R.id.tvMsg).startsWith("Recharge of INR 299.00 for 1234567890 on Tata Play is successful"))
        // retailer1's balance falls by 299 to 5616.
        assertEquals(5616.0, server.balance("retailer1"), 0.0)
        val history = launch(RechargeHistoryActivity::class.java).get()
        await { history.historyList.isNotEmpty() }
        val top = rows(history, R.id.rvList).first()
        // The newest history row comes first and matches the recharge just made.
        assertEquals("1234567890 Tata Play 299.00", "${top.text(R.id.tvNumber)} ${top.text(R.id.tvOperator)} ${top.text(R.id.tvAmount)}")
    }

    @Test
    fun anOrderConfirmedOfflineSaysSoAndKeepsRetryAndClose() {
        val a = dthScreen("Tata Play", "1234567890")
        a.type(R.id.etAmount, "299")
        a.click(R.id.btnProceed)
        // The network is removed after the confirm dialog opens and before the tap, so it is the
        // order itself that meets no connection.
        shadowOf(a.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        assertEquals(a.getString(R.string.message_string_no_network_message), a.dialogView.text(R.id.tvMsg))
        // Both buttons stay visible, so the user can retry or close.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.btnPositive, R.id.btnNegative).map { a.dialogView.findViewById<View>(it).visibility })
    }

    @Test
    fun proceedChecksNumberAmountAndOperatorInTurn() {
        val a = launch(DTHActivity::class.java).get()
        await { a.operators.isNotEmpty() }
        val error = { id: Int -> a.findViewById<TextInputLayout>(id).error?.toString() }

        a.click(R.id.btnProceed)
        assertEquals("Please enter DTH number", error(R.id.tilNumber))
        a.type(R.id.etNumber, "1234")
        a.click(R.id.btnProceed)
        // Four digits are refused, while five pass on to the amount check.
        assertEquals("Please enter valid DTH number", error(R.id.tilNumber))
        a.type(R.id.etNumber, "12345")
        a.click(R.id.btnProceed)
        assertEquals("Please enter amount", error(R.id.tilAmount))
        a.type(R.id.etAmount, "299")
        a.click(R.id.btnProceed)
        assertEquals("Please select operator", error(R.id.tilOperator))
        // No dialog opens while any check fails.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun customerInfoFillsTheSheetForTheNumberAtTheOperator() {
        val a = dthScreen("Tata Play", "1234567890")
        // The info link shows once operator and number are set.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvInfo).visibility)
        a.click(R.id.tvInfo)

        await { a.customerInfoSheet.isShowing }
        val sheet = a.customerInfoView
        // Name, plan, monthly amount and status come from the server for this number at Tata Play.
        assertEquals("Rajesh Gupta Hindi Basic 299 Active",
            listOf(R.id.tvCustomerName, R.id.tvPlanName, R.id.tvMonthlyRecharge, R.id.tvConnectionStatus).joinToString(" ") { sheet.text(it) })
    }

    @Test
    fun anUnknownCustomerIdGetsTheServersMessage() {
        val a = dthScreen("Dish TV", "1234567890")
        a.click(R.id.tvInfo)

        // The operator sheet was the latest dialog until the server's answer comes as an alert.
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        // The server's message names the id and the operator's code, and the customer sheet is not
        // opened.
        assertEquals("No customer found with id '1234567890' for DT", alertMessage())
        assertTrue(!a.customerInfoSheet.isShowing)
    }

    @Test
    fun aPickedPlanOfAChosenPackFillsTheAmount() {
        val a = dthScreen("Tata Play", "1234567890")
        a.click(R.id.tvPlans)
        // Tapping plans starts the plans screen for a result, with request code 201 and the
        // operator's name as the extra.
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(201 to "Tata Play", started.requestCode to started.intent.getStringExtra("Operator"))

        // Robolectric does not run the started activity, so it is built here from the same intent.
        val plans = Robolectric.buildActivity(DTHPlansActivity::class.java, started.intent).setup().get()
        await { plans.plans.map { it.amount } == listOf("299", "399") }
        plans.click(R.id.etPack)
        tapSheetRow("3 Month Pack")
        // Picking the 3 Month Pack reloads the list for that pack, leaving one plan of 849.
        await { plans.plans.map { it.amount } == listOf("849") }
        rows(plans, R.id.rvList).first().performClick()
        val result = shadowOf(plans)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the plans screen's result back to the DTH screen, which writes the plan's amount
        // into the amount field.
        shadowOf(a).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals("849", a.findViewById<android.widget.TextView>(R.id.etAmount).text.toString())
    }
}
