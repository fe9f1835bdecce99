/*
 * Logs in as retailer1, opens the commission screen and checks that the server's margins are split
 * by provider into prepaid, postpaid and DTH lists, in the order shown. It also checks that a row
 * shows operator, margin and status, and that tapping each list's header hides the list while a
 * second tap shows it again.
 */
package com.elmelin.utility.recharge

import android.view.View
import com.elmelin.utility.R
import com.elmelin.utility.activities.CommissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CommissionTest : RechargeTestBase() {

    @Test
    fun marginsAreSplitIntoPrepaidPostpaidAndDthListsThatEachCollapse() {
        loginAs("retailer1", "Ret@123", "3")
        val c = launch(CommissionActivity::class.java).get()
        await { c.prepaidList.isNotEmpty() }

        assertEquals(listOf("Airtel", "Jio", "Vi", "BSNL"), c.prepaidList.map { it.providerName })
        assertEquals(listOf("Airtel Postpaid", "Jio Postpaid", "Vi Postpaid"), c.postpaidList.map { it.providerName })
        assertEquals(listOf("Tata Play", "Airtel Digital TV", "Dish TV", "Sun Direct"), c.dthList.map { it.providerName })
        val airtel = rows(c, R.id.rvPrepaid).first()
        // The first prepaid row, Airtel, shows its margin with two decimals, followed by its
        // status.
        assertEquals("Airtel Margin: 2.50 Active", listOf(R.id.tvOperator, R.id.tvMargin, R.id.tvStatus).joinToString(" ") { airtel.text(it) })
        // Each header is tapped twice, so every list ends visible, as the next pair of checks
        // assumes.
        for ((header, list) in listOf(R.id.llPrepaid to R.id.rvPrepaid, R.id.llPostpaid to R.id.rvPostpaid, R.id.llDTH to R.id.rvDTH)) {
            c.click(header)
            assertEquals(View.GONE, c.findViewById<View>(list).visibility)
            c.click(header)
            assertEquals(View.VISIBLE, c.findViewById<View>(list).visibility)
        }
    }
}
