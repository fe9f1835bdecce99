/*
 * Robolectric tests of the recharge history screen for retailer1, whose orders come from the
 * `server` fixture: four at the start, with ids listed newest first. Tapping a row opens a detail
 * sheet where a complaint can be placed and the server's reply is shown. The tests also cover the
 * status filter sheet, a search by number or order id, and the ledger debit that a prepaid
 * recharge records.
 */
package com.elmelin.utility.recharge

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.activities.LedgerActivity
import com.elmelin.utility.activities.RechargeHistoryActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class RechargeHistoryTest : RechargeTestBase() {

    @Before
    fun login() = loginAs("retailer1", "Ret@123", "3")

    /**
     * Order ids in the order the list holds them.
     */
    private fun RechargeHistoryActivity.orderIds() = historyList.map { it.orderID }

    /** Taps the history row of [orderId] and returns the detail sheet. */
    private fun RechargeHistoryActivity.openOrder(orderId: Int): View {
        // The row is matched by the order's mobile number, so the first row showing that number is
        // tapped.
        rows(this, R.id.rvList).first { it.text(R.id.tvNumber) == historyList.first { o -> o.orderID == orderId }.mobileNo }.performClick()
        return layoutDetails
    }

    @Test
    fun aPrepaidRechargeShowsInTheHistoryTakesAComplaintAndIsALedgerDebit() {
        rechargeOnPrepaidScreen("9876543210", "Airtel", "199")
        val h = launch(RechargeHistoryActivity::class.java).get()
        // The four orders at the start plus the new one, 1005, listed newest first.
        await { h.orderIds() == listOf(1005, 1004, 1003, 1002, 1001) }

        val sheet = h.openOrder(1005)
        assertEquals(true, h.bsdTD.isShowing)
        assertEquals("1005 9876543210 Airtel Success 199.00",
            listOf(R.id.tvOrderId, R.id.tvNumber, R.id.tvProvider, R.id.tvStatus, R.id.tvAmount).joinToString(" ") { sheet.text(it) })
        // The complaint button is visible for a successful order, and the server replies with a
        // complaint id.
        sheet.findViewById<View>(R.id.btnComplain).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        await { sheet.text(R.id.tvMsg).isNotEmpty() }
        assertEquals("Complaint C5001 registered for order 1005. We will resolve it within 48 hours.", sheet.text(R.id.tvMsg))

        val ledger = launch(LedgerActivity::class.java).get()
        // Two ledger entries are expected. The Debit filter then puts the recharge's debit first.
        await { ledger.allEntries.size == 2 }
        ledger.click(R.id.tvDebit)
        val top = rows(ledger, R.id.rvList).first()
        assertEquals("Prepaid recharge Airtel 9876543210 (Order 1005) Debit 199.00",
            "${top.text(R.id.tvDescription)} ${top.text(R.id.tvDebitCredit)} ${top.text(R.id.tvAmount)}")
    }

    @Test
    fun theStatusSheetListsTheOrdersOfThePickedStatus() {
        val h = launch(RechargeHistoryActivity::class.java).get()
        await { h.historyList.size == 4 }
        h.click(R.id.etStatus)
        // Picking Failure leaves only order 1002 and writes the status into the field.
        tapSheetRow("Failure")

        await { h.orderIds() == listOf(1002) }
        assertEquals("Failure", h.findViewById<android.widget.TextView>(R.id.etStatus).text.toString())
    }

    @Test
    fun searchFindsTheNumberItIsOpenedWithOrATypedOrderId() {
        // Opened with a Number extra, the screen lists only that number's order, 1004.
        val intent = Intent(RuntimeEnvironment.getApplication(), RechargeHistoryActivity::class.java).putExtra("Number", "9988776655")
        val h = Robolectric.buildActivity(RechargeHistoryActivity::class.java, intent).setup().get()
        await { h.orderIds() == listOf(1004) }
        val search = h.findViewById<TextInputLayout>(R.id.tilNumber)
        val icon = search.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)

        // Pressing the search icon on an empty field shows an error instead of searching.
        h.type(R.id.etNumber, "")
        icon.performClick()
        assertEquals("Enter Mobile Number or Order Id", search.error?.toString())
        // A typed order id is searched as well, and returns only order 1003.
        h.type(R.id.etNumber, "1003")
        icon.performClick()
        await { h.orderIds() == listOf(1003) }
    }

    @Test
    fun aSecondComplaintOnAnOrderIsRefusedWithTheServersReason() {
        // A complaint is placed through the API first, so the one made from the sheet is the
        // second for order 1001.
        ApiHolder.getApiService().placeComplaint(1001, "retailer1", "Ret@123", "json").blockingFirst()
        val h = launch(RechargeHistoryActivity::class.java).get()
        await { h.historyList.size == 4 }

        val sheet = h.openOrder(1001)
        sheet.findViewById<View>(R.id.btnComplain).performClick()
        await { sheet.text(R.id.tvMsg).isNotEmpty() }
        assertEquals("A complaint (C5001) is already registered for order 1001", sheet.text(R.id.tvMsg))
        // The progress bar is hidden again after the refusal.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.progressBar).visibility)
    }
}
