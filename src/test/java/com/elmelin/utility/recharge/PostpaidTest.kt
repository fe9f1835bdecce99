/*
 * Covers the postpaid bill screen for retailer1: a confirmed payment, the order of input checks,
 * and filling the number from a picked contact. A payment types the number, picks the operator
 * from its sheet, types the amount and confirms in the dialog read through view. It then checks
 * the server's balance and the top row of the recharge history.
 */
package com.elmelin.utility.recharge

import com.elmelin.utility.R
import com.elmelin.utility.activities.PostpaidActivity
import com.elmelin.utility.activities.RechargeHistoryActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PostpaidTest : RechargeTestBase() {

    @Before
    fun login() = loginAs("retailer1", "Ret@123", "3")

    @Test
    fun aConfirmedBillPaymentLowersTheBalanceAndShowsInTheHistory() {
        val a = launch(PostpaidActivity::class.java).get()
        await { a.operators.isNotEmpty() }
        a.type(R.id.etNumber, "9812345678")
        a.click(R.id.etOperator)
        tapSheetRow("Airtel Postpaid")
        a.type(R.id.etAmount, "450")
        a.click(R.id.btnProceed)
        // The confirm dialog names the operator before the payment is placed.
        assertEquals("Bill payment for Airtel Postpaid", a.view.text(R.id.tvOperator1))
        a.view.findViewById<MaterialButton>(R.id.btnPositive).performClick()

        await { a.view.text(R.id.tvHeader) == "Order Summary" }
        assertTrue(a.view.text(R.id.tvMsg).startsWith("Recharge of INR 450.00 for 9812345678 on Airtel Postpaid is successful"))
        // 450 is taken from retailer1's 5915, leaving 5465.
        assertEquals(5465.0, server.balance("retailer1"), 0.0)
        val history = launch(RechargeHistoryActivity::class.java).get()
        await { history.historyList.isNotEmpty() }
        val top = rows(history, R.id.rvList).first()
        assertEquals("9812345678 Airtel Postpaid 450.00", "${top.text(R.id.tvNumber)} ${top.text(R.id.tvOperator)} ${top.text(R.id.tvAmount)}")
    }

    @Test
    fun proceedChecksNumberAmountAndOperatorInTurn() {
        val a = launch(PostpaidActivity::class.java).get()
        await { a.operators.isNotEmpty() }
        val error = { id: Int -> a.findViewById<TextInputLayout>(id).error?.toString() }

        a.click(R.id.btnProceed)
        assertEquals("Please enter mobile number", error(R.id.tilNumber))
        // A ten-digit number starting with 4 and a six-digit number are both refused as invalid.
        for (bad in listOf("4812345678", "981234")) {
            a.type(R.id.etNumber, bad)
            a.click(R.id.btnProceed)
            assertEquals("Please enter valid mobile number", error(R.id.tilNumber))
        }
        a.type(R.id.etNumber, "9812345678")
        a.click(R.id.btnProceed)
        assertEquals("Please enter amount", error(R.id.tilAmount))
        a.type(R.id.etAmount, "450")
        a.click(R.id.btnProceed)
        assertEquals("Please select operator", error(R.id.tilOperator))
        // No confirm dialog opens while any field check fails.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aPickedContactFillsTheNumberWithoutSpacesAndCountryCode() {
        // The picked contact's number comes back as ten digits, with spaces and country code
        // removed.
        assertEquals("9876543210", pickContact(launch(PostpaidActivity::class.java).get()))
    }
}
