/*
 * Checks the ledger screen for retailer1. The screen first lists today's entries, which is one,
 * and picking a date range reloads the entries for that range. pickRange opens the material range
 * picker, selects the two days on its date selector directly, then confirms. Tabs filter the
 * loaded entries by kind, and a range that reaches past today is refused with an alert.
 */
package com.elmelin.utility.recharge

import com.elmelin.utility.R
import com.elmelin.utility.activities.LedgerActivity
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

class LedgerTest : RechargeTestBase() {

    @Before
    fun login() = loginAs("retailer1", "Ret@123", "3")

    /** Opens the range picker, selects the days [from] and [to] days away from today, and confirms. */
    private fun pickRange(l: LedgerActivity, from: Int, to: Int) {
        l.click(R.id.tvDate)
        await { l.supportFragmentManager.fragments.isNotEmpty() }
        val picker = l.supportFragmentManager.fragments.last() as MaterialDatePicker<*>
        // The selector is a private field of the picker; it is read by reflection so days can be
        // selected without tapping calendar cells.
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>
        // Days are counted from today's UTC midnight in steps of 86,400,000 ms, so from = -6 means
        // six days ago.
        selector.select(MaterialDatePicker.todayInUtcMilliseconds() + from * 86_400_000L)
        selector.select(MaterialDatePicker.todayInUtcMilliseconds() + to * 86_400_000L)
        picker.requireDialog().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button).performClick()
    }

    private fun LedgerActivity.shownKinds() = rows(this, R.id.rvList).map { it.text(R.id.tvDebitCredit) }

    @Test
    fun aPickedRangeIsListedAndTheTabsShowAllDebitOrCreditEntries() {
        val l = launch(LedgerActivity::class.java).get()
        await { l.allEntries.size == 1 }
        pickRange(l, -6, 0)
        // The seven days up to today hold 11 entries, 6 debits and 5 credits, as the tab checks
        // below expect.
        await { l.allEntries.size == 11 }

        assertEquals(11, l.shownKinds().size)
        l.click(R.id.tvDebit)
        assertEquals(List(6) { "Debit" }, l.shownKinds())
        l.click(R.id.tvCredit)
        assertEquals(List(5) { "Credit" }, l.shownKinds())
        l.click(R.id.tvAll)
        assertEquals(11, l.shownKinds().size)
    }

    @Test
    fun todaysEntryIsListedOnADeviceWithNonLatinDigits() {
        val locale = Locale.getDefault()
        // Sets a Hindi locale with Devanagari digits; the test passes when today's entry still
        // loads.
        Locale.setDefault(Locale.forLanguageTag("hi-IN-u-nu-deva"))
        try {
            val l = launch(LedgerActivity::class.java).get()
            await { l.allEntries.size == 1 }
        } finally {
            // The default locale is restored even when the wait fails, so later tests run in the
            // usual locale.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aRangeEndingInTheFutureIsRefused() {
        val l = launch(LedgerActivity::class.java).get()
        await { l.allEntries.size == 1 }
        val from = l.fromDate
        pickRange(l, -1, 1)

        assertEquals("You can not select a future date", alertMessage())
        // The range from yesterday to tomorrow is refused, and the start date stays as it was.
        assertEquals(from, l.fromDate)
    }
}
