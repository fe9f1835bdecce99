/*
 * Drives the bank-account screen under Robolectric as a logged-in retailer. The helpers find
 * account cards among the list's attached child views and fill and submit the add-account form.
 * The tests check that the existing default account is listed, that an added account appears with
 * its type, that tapping another card's default label moves the default, and that the IFSC is
 * checked on the form itself. Each test logs in before it launches the activity.
 */
package com.elmelin.utility.aeps

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test

class ManageBankTest : AepsTestBase() {

    /**
     * Reads only the child views the RecyclerView has currently attached, so a card that is not
     * laid out is not found.
     */
    private fun cards(bank: ManageBankActivity): List<View> {
        val list = bank.findViewById<RecyclerView>(R.id.rvList)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Matches on the exact account-number text and returns null until the list has drawn that
     * card, which is why the tests await it before reading it.
     */
    private fun card(bank: ManageBankActivity, account: String): View? =
        cards(bank).firstOrNull { it.findViewById<TextView>(R.id.tvAccountNumber).text == account }

    /**
     * Only the IFSC varies between calls. The current-account radio button is clicked before
     * submitting, which is why the added card is later expected to show the type "Current".
     */
    private fun add(bank: ManageBankActivity, ifsc: String) {
        bank.findViewById<EditText>(R.id.etBankName).setText("HDFC Bank")
        bank.findViewById<EditText>(R.id.etAccountNumber).setText("50100123456789")
        bank.findViewById<EditText>(R.id.etIFSCCode).setText(ifsc)
        bank.findViewById<EditText>(R.id.etAccountHolder).setText("Ravi Kumar")
        bank.findViewById<View>(R.id.rbCurrent).performClick()
        bank.findViewById<View>(R.id.btnProceed).performClick()
    }

    @Test
    fun accountsAreListedAddedAndMadeTheDefault() {
        loginRetailer(manualKyc = 2, eKyc = 1)
        val bank = launch(ManageBankActivity::class.java).get()
        // The account already on the server is expected to carry the "Default" label as soon as
        // its card appears.
        await { card(bank, "30123456789") != null }
        assertEquals("Default", card(bank, "30123456789")!!.findViewById<TextView>(R.id.tvDefault).text.toString())

        add(bank, "HDFC0001234")
        // Closes the success dialog with its second button before looking for the new card.
        tap(awaitDialog("Bank account added"), android.R.id.button2)
        await { card(bank, "50100123456789") != null }
        assertEquals("", bank.findViewById<EditText>(R.id.etAccountNumber).text.toString())
        val added = card(bank, "50100123456789")!!
        assertEquals("Current", added.findViewById<TextView>(R.id.tvAccountType).text.toString())

        added.findViewById<View>(R.id.tvDefault).performClick()
        await { card(bank, "50100123456789")?.findViewById<TextView>(R.id.tvDefault)?.text == "Default" }
        // Making the new account the default leaves the old card's label empty, so only one card
        // is labelled at a time.
        assertEquals("", card(bank, "30123456789")!!.findViewById<TextView>(R.id.tvDefault).text.toString())
    }

    @Test
    fun aBadIfscIsRefusedOnTheForm() {
        loginRetailer(manualKyc = 2, eKyc = 1)
        val bank = launch(ManageBankActivity::class.java).get()
        add(bank, "HDFC-001234")
        // The error is read straight after the click with no await, so the hyphenated IFSC is
        // turned down by the form's own check.
        assertEquals("Please enter valid IFSC code.", bank.findViewById<TextInputLayout>(R.id.tilIFSCCode).error)
    }
}
