/*
 * Checks member-to-member transfers as dist1, whose server balance starts at 75000. Each test
 * verifies the receiver by mobile number or member id through the verify icon, then waits for the
 * receiver's details. It then types the amount and its confirmation and taps transfer. Results are
 * read from the alert the app shows and from the balances the test server keeps for both sides.
 */
package com.elmelin.utility.money

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.FundTransferActivity
import com.elmelin.utility.activities.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class FundTransferTest : AppTestBase() {

    private lateinit var transfer: FundTransferActivity

    @Before
    fun openFundTransfer() {
        loginAs("dist1", "Dist@123", "2")
        transfer = launch(FundTransferActivity::class.java).get()
        // The member field's suggestion adapter is set only once the member list arrives, so tests
        // start after it is in place.
        await { transfer.findViewById<AutoCompleteTextView>(R.id.etMemberId).adapter != null }
    }

    /** Types a mobile number or member id into the focused field and taps the verify icon. */
    private fun verify(key: String) {
        val field = transfer.findViewById<AutoCompleteTextView>(R.id.etMemberId)
        field.requestFocus()
        field.setText(key)
        transfer.findViewById<TextInputLayout>(R.id.tilMemberId).tapEndIcon()
    }

    private fun send(amount: String, confirm: String = amount) {
        transfer.findViewById<EditText>(R.id.etAmount).setText(amount)
        transfer.findViewById<EditText>(R.id.etConfirmAmount).setText(confirm)
        transfer.findViewById<View>(R.id.btnTransfer).performClick()
    }

    private fun shown(id: Int) = transfer.findViewById<TextView>(id).text.toString()

    @Test
    fun aTransferToAMemberVerifiedByMobileLowersTheBalanceTheDashboardShows() {
        val suggestions = transfer.findViewById<AutoCompleteTextView>(R.id.etMemberId).adapter
        // Each suggestion pairs a mobile number with the member's name.
        assertTrue((0 until suggestions.count).any { suggestions.getItem(it) == "9810000003 - Ravi Kumar" })
        verify("9810000003")
        await { transfer.findViewById<View>(R.id.llDetails).visibility == View.VISIBLE }
        assertEquals(listOf("Ravi Kumar", "EU1003"), listOf(shown(R.id.tvName), shown(R.id.tvMemberId)))

        send("250")
        await { latestAlertMessage() != null }
        // 75000 minus 250 leaves 74750.00, and the receiver's balance rises by 250 to 6165.
        assertEquals("INR 250.00 transferred to Ravi Kumar (EU1003). Your balance is INR 74750.00", latestAlertMessage())
        assertEquals(6165.0, server.balance("retailer1"), 0.001)

        val main = launch(MainActivity::class.java).get()
        // The expected text goes through the same balance string resource, so the check does not
        // depend on its wording or number format.
        await { main.findViewById<AppCompatTextView>(R.id.tvBalance).text.toString() == main.getString(R.string.balance, 74750f) }
    }

    @Test
    fun aMemberVerifiedByMemberIdIsPaidAtTheirMobile() {
        // The member is verified by member id, and the money lands on retailer2's account: 1200
        // plus 100 gives 1300.
        verify("EU1004")
        await { shown(R.id.tvName) == "Anita Sharma" }

        send("100")
        await { latestAlertMessage() != null }
        assertEquals(1300.0, server.balance("retailer2"), 0.001)
    }

    @Test
    fun aTransferAboveTheBalanceIsRefusedAndMovesNothing() {
        verify("9810000005")
        await { shown(R.id.tvName) == "Imran Khan" }

        send("80000")
        await { latestAlertMessage() != null }
        assertEquals("Insufficient balance: your balance is INR 75000.00", latestAlertMessage())
        // Both balances are unchanged, because 80000 is more than dist1's 75000, so nothing is
        // debited or credited.
        assertEquals(listOf(75000.0, 300.0), listOf(server.balance("dist1"), server.balance("retailer3")))
    }
}
