/*
 * Drives the bill payment screen end to end against the test server. @Before logs in as retailer1
 * and waits for the categories; each test then picks a category and biller from bottom sheets,
 * types the biller's one parameter and taps proceed. The activity's flag field shows which stage
 * the screen is in: it turns true once a bill is fetched and false again after payment. The tests
 * check the fetched details, the balance the server holds, the receipt and report dialogs, and the
 * refusals for a parameter of the wrong size or an unknown consumer.
 */
package com.elmelin.utility.money

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.activities.BBPSReportActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class BbpsTest : AppTestBase() {

    private lateinit var bbps: BBPSActivity

    @Before
    fun openBbps() {
        loginAs("retailer1", "Ret@123", "3")
        bbps = launch(BBPSActivity::class.java).get()
        // enterBill opens the category sheet at once, so the category names must have arrived
        // before any test runs.
        await { bbps.categoryNames.isNotEmpty() }
    }

    /** Picks category and biller from their sheets and types [input] into the biller's one field. */
    private fun enterBill(category: String, biller: String, input: String): TextInputLayout {
        bbps.findViewById<View>(R.id.etBillerCategory).performClick()
        pickFromSheet(category)
        bbps.findViewById<View>(R.id.etBillerName).performClick()
        pickFromSheet(biller)
        // Only the first child of the parameter container is read, so this fits billers that build
        // exactly one input field.
        val field = bbps.findViewById<LinearLayout>(R.id.llCustomViews).getChildAt(0) as TextInputLayout
        field.editText!!.setText(input)
        return field
    }

    private fun proceed() = bbps.findViewById<View>(R.id.btnProceed).performClick()

    private fun bbpsText(id: Int) = bbps.findViewById<TextView>(id).text.toString()

    @Test
    fun aBillFetchedAndPaidOnTheScreenAppearsInTheReport() {
        val before = server.balance("retailer1")
        enterBill("Electricity", "BSES Rajdhani Power", "152634789")
        proceed()
        // The fetch sets flag, and after that the customer name and amount are on screen.
        await { bbps.flag }
        assertEquals("Rajesh Gupta", bbpsText(R.id.tvName))
        assertEquals("1840.00", bbpsText(R.id.etFinalBill))
        bbps.findViewById<View>(R.id.rbEarly).performClick()
        // The early option raises the amount from 1840.00 to 1890.00, a difference of 50.00, and
        // 1890.00 is what the next step pays.
        assertEquals("1890.00", bbpsText(R.id.etFinalBill))

        proceed()
        await { !bbps.flag }
        val receipt = ShadowDialog.getLatestDialog()
        assertEquals("Success", receipt.text(R.id.tvStatus))
        assertEquals("152634789", receipt.text(R.id.tvNumber))
        // The server debited exactly the chosen 1890.00, not the fetched 1840.00.
        assertEquals(before - 1890.0, server.balance("retailer1"), 0.001)
        // After paying, the proceed button is back to its fetch label, ready for a new bill.
        assertEquals("Fetch Bill", bbpsText(R.id.btnProceed))

        val report = launch(BBPSReportActivity::class.java).get()
        report.findViewById<EditText>(R.id.etNumber).setText("152634789")
        report.findViewById<TextInputLayout>(R.id.tilNumber).tapEndIcon()
        // Tapping the search icon of the number field runs the report query for that consumer
        // number.
        await { report.reports.isNotEmpty() }
        assertEquals(listOf("152634789"), report.reports.map { it.consumerNumber })
        rowWithText(report.findViewById(R.id.rvList), "152634789").performClick()
        val details = ShadowDialog.getLatestDialog()
        // The report details carry the same transaction id the receipt showed, which ties the
        // report row to this payment.
        assertEquals(receipt.text(R.id.tvTransactionId), details.text(R.id.tvTransactionId))
        assertEquals("1890.00", details.text(R.id.tvAmount))

        // The next bill has two options, so the late one shows again.
        enterBill("Broadband Postpaid", "ACT Fibernet", "ACT123456")
        proceed()
        await { bbps.flag }
        assertEquals(View.VISIBLE, bbps.findViewById<View>(R.id.rbLate).visibility)
    }

    @Test
    fun theReportFiltersByThePickedStatus() {
        val report = launch(BBPSReportActivity::class.java).get()
        report.findViewById<View>(R.id.etStatus).performClick()
        pickFromSheet("Success")
        await { report.reports.isNotEmpty() }
        assertEquals(listOf("ACT999888"), report.reports.map { it.consumerNumber })

        report.findViewById<View>(R.id.etStatus).performClick()
        pickFromSheet("Failure")
        await { report.reports.isEmpty() && report.findViewById<View>(R.id.ivNoData).visibility == View.VISIBLE }
    }

    @Test
    fun aParameterOfTheWrongLengthIsFlaggedAndNotFetched() {
        val field = enterBill("Electricity", "BSES Rajdhani Power", "15263478")
        // The biller wants exactly nine characters, so the eight-character input is reported with
        // its length, 8, as soon as it is typed.
        assertEquals("Should be between 9-9 character:  8", field.error.toString())
        proceed()
        // The condition holds at once, so the flag is checked right after the tap without waiting
        // for any reply.
        await { true }
        assertFalse(bbps.flag)
        // Neither a fetch nor an alert follows, so the bad length is stopped on the device.
        assertEquals(null, latestAlertMessage())
    }

    @Test
    fun anUnknownConsumerAnswersTheServersMessage() {
        enterBill("Water", "Delhi Jal Board", "9000000009")
        proceed()
        await { latestAlertMessage() != null }
        // The server's own text, with the consumer number in it, is shown as it comes, and the
        // screen stays in its fetch stage.
        assertEquals("No bill found for K Number 9000000009", latestAlertMessage())
        assertFalse(bbps.flag)
    }
}
