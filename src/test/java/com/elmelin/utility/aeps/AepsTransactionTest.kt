package com.elmelin.utility.aeps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pdfwriter.PdfWriterStandIn
import rdservice.RdService
import java.io.File

/**
 * A tall screen lets more list rows and form fields be laid out, and rowOf only searches rows that
 * are laid out.
 */
@Config(qualifiers = "h1200dp", shadows = [PdfWriterStandIn::class])
class AepsTransactionTest : AepsTestBase() {

    /**
     * The Aadhaar number the screens accept; the last test shows a neighbour of it being refused.
     */
    private val aadhaar = "234567890124"

    private fun openAeps(): NewAepsActivity {
        // Manual KYC approved (2) with e-KYC done (1), so the transaction screen opens without
        // redirecting to a KYC screen.
        loginRetailer(manualKyc = 2, eKyc = 1)
        installRdService("com.mantra.rdservice")
        locateAt(28.5708, 77.3261)
        return launch(NewAepsActivity::class.java).get()
    }

    /**
     * Opens the bank sheet and waits for its rows to be bound. It then clicks the row whose name
     * matches; first throws if no row has that bank.
     */
    private fun fill(aeps: NewAepsActivity, bank: String, aadhaarNo: String, amount: String) {
        aeps.findViewById<View>(R.id.etBank).performClick()
        lateinit var list: RecyclerView
        await {
            list = ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet)
            list.childCount > 0
        }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text == bank }.performClick()
        aeps.findViewById<EditText>(R.id.etAadhaarNumber).setText(aadhaarNo)
        aeps.findViewById<EditText>(R.id.etMobileNumber).setText("9898989898")
        aeps.findViewById<EditText>(R.id.etAmount).setText(amount)
    }

    private fun report(): NewAepsReportsActivity = launch(NewAepsReportsActivity::class.java).get()

    /**
     * Waits until a laid-out row shows orderId, so the report's answer has arrived and been bound.
     */
    private fun rowOf(report: NewAepsReportsActivity, orderId: String): View {
        val list = report.findViewById<RecyclerView>(R.id.rvList)
        lateinit var row: View
        await {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvOrderId).text == orderId }?.also { row = it } != null
        }
        return row
    }

    @Test
    fun aWithdrawalOnTheScreenAppearsInTheReportAndSettlesToTheWallet() {
        val aeps = openAeps()
        fill(aeps, "State Bank of India", aadhaar, "500")
        aeps.findViewById<View>(R.id.btnProceed).performClick()
        scanFinger(aeps)

        val result = awaitDialog("Cash withdrawal of INR 500 successful")
        assertEquals("500", result.findViewById<TextView>(R.id.tvAmountWithdraw).text.toString())
        // The mini statement test reports 15250.75 for this bank and Aadhaar, and withdrawing 500
        // leaves 14750.75.
        assertEquals("14750.75", result.findViewById<TextView>(R.id.tvBalance).text.toString())
        tap(result, R.id.btnOk)
        // Confirming the result clears the amount, so the same withdrawal is not resent by
        // accident.
        assertEquals("", aeps.findViewById<EditText>(R.id.etAmount).text.toString())
        // The stub's own record of the customer's balance must agree with the dialog.
        assertEquals(14750.75, server.aepsCustomerBalance(aadhaar, "607094"), 0.001)

        val report = report()
        val row = rowOf(report, "880004")
        // The report shows the amount as a decimal number, so 500 reads as "500.0".
        assertEquals("500.0", row.findViewById<TextView>(R.id.tvAmount).text.toString())
        // The wallet is read before settling, so the assert below can check that exactly the 500
        // was added.
        val wallet = server.balance("retailer1")
        row.findViewById<View>(R.id.btnWallet).performClick()
        await { rowOf(report, "880004").findViewById<TextView>(R.id.tvSettleType).text == "In Wallet" }
        assertEquals(wallet + 500, server.balance("retailer1"), 0.001)

        // A different row goes to the bank; only its status label is checked.
        rowOf(report, "880002").findViewById<View>(R.id.btnBank).performClick()
        await { rowOf(report, "880002").findViewById<TextView>(R.id.tvSettleType).text == "In Bank" }
    }

    @Test
    fun theReportFiltersByTheDayPickedOnTheCalendar() {
        loginRetailer(manualKyc = 2, eKyc = 1)
        val report = report()
        // Waits for the unfiltered list to load, so the later count reflects the search and not an
        // empty first state.
        rowOf(report, "880001")
        report.findViewById<View>(R.id.etDate).performClick()
        // Accepts the calendar's preselected day without choosing another.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        report.findViewById<View>(R.id.btnSearch).performClick()
        val list = report.findViewById<RecyclerView>(R.id.rvList)
        // After the search, only one row is left, the one with order ID 880002.
        await { list.adapter!!.itemCount == 1 }
        assertEquals("880002", rowOf(report, "880002").findViewById<TextView>(R.id.tvOrderId).text.toString())
    }

    @Test
    fun theMiniStatementOpensWithItsRowsAndPrintsToAPdf() {
        val aeps = openAeps()
        // The mini statement needs no amount, so the field is left empty.
        fill(aeps, "State Bank of India", aadhaar, "")
        aeps.findViewById<View>(R.id.tvMiniStatement).performClick()
        scanFinger(aeps)
        val statement = follow(aeps, MiniStatementActivity::class.java)
        // The expected text is built from the same string resource the screen formats the balance
        // with.
        assertEquals(statement.getString(R.string.balance, 15250.75), statement.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertEquals(3, statement.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)

        statement.findViewById<View>(R.id.btnPrint).performClick()
        // Print opens the written file for viewing as a PDF through the app's FileProvider
        // authority.
        val view = shadowOf(statement).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("com.elmelin.utility.fileprovider", view.data!!.authority)
        val pdf = File(statement.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MiniStatement.pdf")
        // The file written to the app's downloads folder must begin with the PDF header.
        assertTrue(pdf.readText().startsWith("%PDF"))

        // With no app to view PDF files, the export says so instead of crashing.
        shadowOf(statement.application).checkActivities(true)
        statement.findViewById<View>(R.id.btnPrint).performClick()
        awaitDialog("No app to open PDF files")
    }

    @Test
    fun balanceEnquiryAndTwoFactorAuthenticationAnswerInADialog() {
        val aeps = openAeps()
        fill(aeps, "Punjab National Bank", aadhaar, "")
        aeps.findViewById<View>(R.id.tvGetBalance).performClick()
        scanFinger(aeps)
        val result = awaitDialog("Balance enquiry successful")
        assertEquals("3200.0", result.findViewById<TextView>(R.id.tvBalance).text.toString())
        // A balance enquiry hides the withdrawal part of the result dialog.
        assertEquals(View.GONE, result.findViewById<View>(R.id.lWithdraw).visibility)
        tap(result, R.id.btnOk)

        // A second scan the RD service cancels sends nothing with the first scan's data.
        aeps.findViewById<View>(R.id.tvGetBalance).performClick()
        val info = shadowOf(aeps).nextStartedActivityForResult
        // The INFO request is answered normally, but the CAPTURE request comes back cancelled with
        // no data.
        shadowOf(aeps).receiveResult(info.intent, Activity.RESULT_OK, RdService.answer(info.intent))
        shadowOf(aeps).receiveResult(shadowOf(aeps).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // The positive button dismisses the scanner warning.
        tap(awaitDialog("Please check if scanning device is connected properly"), android.R.id.button1)

        aeps.findViewById<View>(R.id.tvVerify2FA).performClick()
        scanFinger(aeps)
        awaitDialog("Two-factor authentication successful")
    }

    @Test
    fun leavingTheAepsScreenStopsEveryLocationListenerItStarted() {
        loginRetailer(manualKyc = 2, eKyc = 1)
        locateAt(28.5708, 77.3261)
        val screen = launch(NewAepsActivity::class.java)
        val manager = screen.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Pausing and resuming once more means listeners from two resumes must all be gone after
        // destroy.
        screen.pause().resume().pause().stop().destroy()
        assertEquals(emptyList<LocationListener>(), shadowOf(manager).locationUpdateListeners)
    }

    @Test
    fun theAepsProgressSpinnerShowsOnTheScreen() {
        loginRetailer(manualKyc = 2, eKyc = 1)
        // Built directly rather than through launch, so it is not in the list that teardown
        // finishes.
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        screen.showProgress(null)
        assertTrue(screen.findViewById<View>(R.id.progress).isShown)
        screen.hideProgress()
        // isShown is checked rather than visibility, so the spinner must actually be hidden on
        // screen.
        assertEquals(false, screen.findViewById<View>(R.id.progress).isShown)
    }

    @Test
    fun anAmountOutsideItsBoundsOrABadAadhaarStopsBeforeTheScanner() {
        val aeps = openAeps()
        val amount = aeps.findViewById<TextInputLayout>(R.id.tilAmount)
        // 49 is just under the lower bound and 10001 just over the upper one, and both get the
        // same message.
        fill(aeps, "State Bank of India", aadhaar, "49")
        aeps.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please enter valid amount, between 50 to 10000", amount.error)
        aeps.findViewById<EditText>(R.id.etAmount).setText("10001")
        aeps.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please enter valid amount, between 50 to 10000", amount.error)

        aeps.findViewById<EditText>(R.id.etAmount).setText("500")
        aeps.findViewById<EditText>(R.id.etAadhaarNumber).setText("234567890123")
        aeps.findViewById<View>(R.id.btnProceed).performClick()
        // The transaction screen's Aadhaar message ends with a full stop, unlike the KYC form's.
        assertEquals("Please enter valid Aadhaar number.", aeps.findViewById<TextInputLayout>(R.id.tilAadhaarNumber).error)
        // None of the refused attempts started a scanner request.
        assertNull(shadowOf(aeps).nextStartedActivityForResult)
    }
}
