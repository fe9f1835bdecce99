/*
 * Exercises the fund request form for logged-in members. One test fills every field through
 * sheets, the calendar dialog and text boxes, submits, and then finds the same request in the fund
 * report. The other test walks the submit checks one field at a time. Helpers tap, type and read a
 * field's error by view id on the current request activity. The date helper always confirms today,
 * and the expected date text is built with the MM/dd/yyyy pattern, so the check holds on any day
 * the test runs.
 */
package com.elmelin.utility.money

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.FundReportActivity
import com.elmelin.utility.activities.RequestFundActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FundRequestTest : AppTestBase() {

    private lateinit var request: RequestFundActivity

    @Before
    fun openRequestFund() {
        loginAs("retailer1", "Ret@123", "3")
        request = launch(RequestFundActivity::class.java).get()
    }

    private fun tap(id: Int) = request.findViewById<View>(id).performClick()

    private fun type(id: Int, text: String) = request.findViewById<EditText>(id).setText(text)

    private fun error(id: Int) = request.findViewById<TextInputLayout>(id).error?.toString()

    /** Opens the deposit date picker and confirms today. */
    private fun pickToday() {
        tap(R.id.etDate)
        val picker = ShadowDialog.getLatestDialog()
        // Selects today in the calendar and then confirms; without the confirm tap the date field
        // stays empty.
        picker.findViewById<View>(com.applandeo.materialcalendarview.R.id.todayButton).performClick()
        picker.findViewById<View>(com.applandeo.materialcalendarview.R.id.positiveButton).performClick()
    }

    @Test
    fun aRequestPlacedOnTheScreenShowsInTheFundReport() {
        tap(R.id.etRequestTo)
        pickFromSheet("Admin")
        // The bank list loads only after a request target is picked, so the bank sheet is opened
        // once the list has entries.
        await { request.bankNameList.isNotEmpty() }
        tap(R.id.etBank)
        pickFromSheet("HDFC Bank - 50200012345678")
        // The info icon appears only once a bank is chosen, and its dialog shows that bank's IFSC.
        await { request.findViewById<View>(R.id.ivInfo).visibility == View.VISIBLE }
        tap(R.id.ivInfo)
        assertEquals("HDFC0000123", ShadowDialog.getLatestDialog().text(R.id.tvIFSC))
        tap(R.id.etPaymentMode)
        pickFromSheet("BY IMPS")
        type(R.id.etAmount, "1500.50")
        pickToday()
        // Locale.US keeps the digits Latin: a two-digit month and day and a four-digit year,
        // separated by slashes, as the form writes them.
        val today = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date())
        assertEquals(today, request.findViewById<EditText>(R.id.etDate).text.toString())
        type(R.id.etRefNo, "IMPS99001")
        type(R.id.etRemark, "Counter cash")
        tap(R.id.btnPlaceOrder)

        await { latestAlertMessage()?.startsWith("Fund request of INR 1500.50 submitted") == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        await { request.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(request).resultCode)

        val report = launch(FundReportActivity::class.java).get()
        await { report.reportList.any { it.refNo == "IMPS99001" } }
        val placed = report.reportList.first { it.refNo == "IMPS99001" }
        // The report row keeps the bank name without the account number, the date picked on the
        // form, and the initial Pending status.
        assertEquals(listOf("HDFC Bank", today, "Pending"), listOf(placed.bank, placed.paymentDate, placed.status))
        val list = report.findViewById<RecyclerView>(R.id.rvList)
        rowWithText(list, "1500.50").performClick()
        val details = ShadowDialog.getLatestDialog()
        // The details dialog shows the receipt id the server gave the request.
        assertEquals(placed.receiptID.toString(), details.text(R.id.tvRequestId))
        assertEquals("Your request is pending", details.text(R.id.tvHeading2))
    }

    @Test
    fun theSubmitChecksStopAtTheFirstMissingFieldAndTheServerHasTheLastWord() {
        // blue1 has no sponsor: the Distributor bank list is empty, so the bank is typed by hand.
        loginAs("blue1", "Blue@123", "3")
        // @Before already opened the form as retailer1, so the form is launched again under the
        // new login.
        request = launch(RequestFundActivity::class.java).get()
        // Each step gives the field whose error the next submit must show, the text of that error,
        // and the action that fills the field; the steps run in the order the form checks its
        // fields. The amount appears twice: a 0 still fails the amount check, and typing 2500.50
        // clears the error before 700 is entered.
        val steps = listOf(
            Triple(R.id.tilRequestTo, "Please select from options") { tap(R.id.etRequestTo); pickFromSheet("Distributor") },
            Triple(R.id.tilPaymentMode, "Please select from options") { tap(R.id.etPaymentMode); pickFromSheet("BY CHEQUE") },
            Triple(R.id.tilBankName, "Please enter bank name") { type(R.id.etBankName, "Canara Bank") },
            Triple(R.id.tilBankBranch, "Please enter bank branch name") { type(R.id.etBankBranch, "Jayanagar") },
            Triple(R.id.tilPayerAccount, "Please enter payer account number") { type(R.id.etPayerAccount, "0123456789") },
            Triple(R.id.tilAmount, "Please enter valid deposit amount") { type(R.id.etAmount, "0") },
            Triple(R.id.tilAmount, "Please enter valid deposit amount") { type(R.id.etAmount, "2500.50"); assertNull(error(R.id.tilAmount)); type(R.id.etAmount, "700") },
            Triple(R.id.tilDate, "Please select deposit date") { pickToday() },
            Triple(R.id.tilRefNo, "Please enter reference number") { type(R.id.etRefNo, "CHQ000123") },
            Triple(R.id.tilRemark, "Please enter remark") { type(R.id.etRemark, "Cheque deposit") },
        )
        // Each pass taps submit and expects the named field's error, then fills that field so the
        // next submit moves on to the following one.
        for ((field, message, fill) in steps) {
            tap(R.id.btnPlaceOrder)
            assertEquals(message, error(field))
            fill()
            // After every step the typed bank details section must be showing, because the picked
            // Distributor list has no banks to choose from.
            await { request.findViewById<View>(R.id.llBankDetail).visibility == View.VISIBLE }
        }
        // For the same reason, the bank sheet field stays hidden.
        assertEquals(View.GONE, request.findViewById<View>(R.id.tilBank).visibility)

        tap(R.id.btnPlaceOrder)
        // With every field valid the form reaches the server, which refuses because blue1 has no
        // Distributor above it.
        await { latestAlertMessage() == "You have no Distributor to request funds from" }
    }
}
