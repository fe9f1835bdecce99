/*
 * Tests member management by distributor and master logins: adding a member, finding it by search,
 * editing from the search list, checking a member's balance, starting a transfer, and the add
 * form's check order. Forms are filled by typing and by picking positions in bottom sheets.
 * Outcomes are read from the alert helpers and the manage screen's members list. Robolectric does
 * not hand a child screen's result back, so the test delivers it to the manage screen with
 * receiveResult.
 */
package com.elmelin.utility.member

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.AddMemberActivity
import com.elmelin.utility.activities.ManageMemberActivity
import com.elmelin.utility.shop.alertMessage
import com.elmelin.utility.shop.closeAlert
import com.elmelin.utility.shop.pickInSheet
import android.view.View
import com.elmelin.utility.activities.FundTransferActivity
import com.elmelin.utility.models.MemberReport
import com.elmelin.utility.shop.latestDialog
import com.elmelin.utility.shop.row
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MemberTest : AppTestBase() {

    /**
     * setText fires the field's watchers just as typing would.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    @Test
    fun memberAddedOnTheFormIsFoundByTheSearch() {
        loginAs("dist1", "Dist@123", "2")
        val add = launch(AddMemberActivity::class.java).get()
        // The group and state lists load from the server, so the sheets would be empty if opened
        // before they arrive.
        await { add.groupList.isNotEmpty() && add.stateItems.isNotEmpty() }
        add.type(R.id.etFirstName, "Neha")
        add.type(R.id.etLastName, "Gupta")
        add.type(R.id.etMobile, "9811122233")
        add.type(R.id.etEmail, "neha@example.com")
        add.findViewById<TextView>(R.id.etGender).performClick()
        // Gender at position 1 is stored as Female, as the search result below shows.
        pickInSheet(1)
        add.type(R.id.etCompany, "Neha Mobiles")
        add.findViewById<TextView>(R.id.etState).performClick()
        // State at position 3 is stored as Delhi.
        pickInSheet(3)
        add.type(R.id.etCity, "New Delhi")
        add.type(R.id.etAddress, "5 Main Road")
        add.findViewById<TextView>(R.id.etGroup).performClick()
        // Group at position 1 becomes the Retailer post.
        pickInSheet(1)
        add.type(R.id.etUserId, "neha1")
        add.type(R.id.etPassword, "Neha@123")
        add.findViewById<TextView>(R.id.btnProceed).performClick()
        await { alertMessage() != null }
        // The message is also the assertion's failure text, so a wrong alert shows what was said.
        assertTrue(alertMessage(), alertMessage()!!.contains("added"))
        closeAlert()
        // The form finishes with RESULT_OK, so a caller can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        val manage = launch(ManageMemberActivity::class.java).get()
        manage.type(R.id.etUserId, "neha1")
        manage.findViewById<TextView>(R.id.btnSearch).performClick()
        // The search by user id must find exactly one member with the saved details.
        await { manage.members.isNotEmpty() }
        val found = manage.members.single()
        assertEquals(listOf("Neha Gupta", "9811122233", "Female", "Delhi", "Retailer"),
            listOf(found.name, found.mobile, found.gender, found.state, found.post))
    }

    /**
     * await passes as soon as members holds any entry, so it waits for the first search's result.
     */
    private fun search(manage: ManageMemberActivity, field: Int, text: String) {
        manage.type(field, text)
        manage.findViewById<TextView>(R.id.btnSearch).performClick()
        await { manage.members.isNotEmpty() }
    }

    /**
     * The action button on the first result row opens that member's sheet.
     */
    private fun openRowSheet(manage: ManageMemberActivity) =
        row(manage.findViewById(R.id.rvList), 0).findViewById<View>(R.id.btnAction).performClick()

    @Test
    fun memberIsEditedFromTheSearchAndTheListIsRefreshed() {
        loginAs("dist1", "Dist@123", "2")
        val manage = launch(ManageMemberActivity::class.java).get()
        search(manage, R.id.etMobile, "9810000005")
        openRowSheet(manage)
        latestDialog().findViewById<View>(R.id.tvView).performClick()
        // The manage screen opens the edit form for a result, so it can refresh when the form
        // returns.
        val request = shadowOf(manage).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(AddMemberActivity::class.java, request.intent).setup().get()
        assertEquals("Imran", edit.findViewById<TextView>(R.id.etFirstName).text.toString())
        // The edit form loads the stored member, and the mobile number cannot be focused, so it
        // cannot be changed.
        assertEquals("EU1005", edit.findViewById<TextView>(R.id.etChildMemberId).text.toString())
        assertFalse(edit.findViewById<View>(R.id.etMobile).isFocusable)
        edit.type(R.id.etCity, "Faridabad")
        // The double space checks that a name with extra spaces is stored and split back
        // unchanged.
        edit.type(R.id.etLastName, "Ali  Khan")
        edit.findViewById<TextView>(R.id.etStatus).performClick()
        // Status at position 1 is saved as Deactivate.
        pickInSheet(1)
        edit.findViewById<TextView>(R.id.btnProceed).performClick()
        await { alertMessage() != null }
        assertTrue(alertMessage(), alertMessage()!!.contains("updated"))
        closeAlert()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        // Answering the manage screen's request by hand triggers its refresh.
        shadowOf(manage).receiveResult(request.intent, Activity.RESULT_OK, null)
        await { manage.members.single().city == "Faridabad" }
        assertEquals("Deactivate", manage.members.single().status)
        // The full name joins the first and last names with one space and keeps the last name's
        // inner double space.
        assertEquals("Imran Ali  Khan", manage.members.single().name)

        // Opened again, the three-word name fills the form as it was saved.
        openRowSheet(manage)
        latestDialog().findViewById<View>(R.id.tvView).performClick()
        val again = Robolectric.buildActivity(AddMemberActivity::class.java, shadowOf(manage).nextStartedActivityForResult.intent).setup().get()
        // Reopened, the first word goes to the first name and the rest, double space included, to
        // the last name.
        assertEquals("Imran" to "Ali  Khan", again.findViewById<TextView>(R.id.etFirstName).text.toString() to again.findViewById<TextView>(R.id.etLastName).text.toString())
    }

    @Test
    fun searchByRoleThenCheckTheBalanceOrTransferToTheMember() {
        loginAs("master1", "Master@123", "1")
        val manage = launch(ManageMemberActivity::class.java).get()
        manage.findViewById<TextView>(R.id.etRole).performClick()
        // Filtering on the role at position 2 leaves only EU1002.
        pickInSheet(2)
        manage.findViewById<TextView>(R.id.btnSearch).performClick()
        await { manage.members.isNotEmpty() }
        assertEquals(listOf("EU1002"), manage.members.map { it.memID })

        openRowSheet(manage)
        latestDialog().findViewById<View>(R.id.tvCheckBalance).performClick()
        await { alertMessage() != null }
        // The balance is shown in an alert with two decimals.
        assertEquals("Balance: 75000.00", alertMessage())
        closeAlert()

        openRowSheet(manage)
        latestDialog().findViewById<View>(R.id.tvTransfer).performClick()
        // The transfer screen is started without a result, carrying the MemberReport serialized
        // under its class name.
        val transfer = shadowOf(manage).nextStartedActivity
        assertEquals(FundTransferActivity::class.java.name, transfer.component?.className)
        assertEquals("EU1002", (transfer.getSerializableExtra(MemberReport::class.java.name) as MemberReport).memID)
    }

    @Test
    fun addChecksStopAtTheFirstGapAndATakenUserIdIsRefused() {
        loginAs("dist1", "Dist@123", "2")
        val add = launch(AddMemberActivity::class.java).get()
        await { add.groupList.isNotEmpty() }
        // Each call presses Proceed again, so the message is the one the current first gap
        // produces.
        fun error(layout: Int): String? {
            add.findViewById<TextView>(R.id.btnProceed).performClick()
            return add.findViewById<TextInputLayout>(layout).error?.toString()
        }
        assertEquals("Please enter first name", error(R.id.tilFirstName))
        add.type(R.id.etFirstName, "Neha")
        add.type(R.id.etLastName, "Gupta")
        // The leading digit is checked before the length, so 5811122233 fails on its first digit
        // and 98111 fails on length.
        add.type(R.id.etMobile, "5811122233")
        assertEquals("Number should start with 6, 7, 8 or 9", error(R.id.tilMobile))
        add.type(R.id.etMobile, "98111")
        assertEquals("Please enter valid mobile number", error(R.id.tilMobile))
        add.type(R.id.etMobile, "9811122233")
        add.type(R.id.etEmail, "neha@example.com")
        assertEquals("Please select gender", error(R.id.tilGender))
        add.findViewById<TextView>(R.id.etGender).performClick()
        pickInSheet(1)
        add.type(R.id.etCompany, "Neha Mobiles")
        // State is typed instead of picked and still passes.
        add.type(R.id.etState, "Delhi")
        add.type(R.id.etCity, "New Delhi")
        add.type(R.id.etAddress, "5 Main Road")
        // A taken user id passes the local checks, and only the server detects it.
        add.type(R.id.etUserId, "retailer1")
        // The password is checked before the group, which is picked only afterwards.
        assertEquals("Please enter user password", error(R.id.tilPassword))
        add.type(R.id.etPassword, "Neha@123")
        add.findViewById<TextView>(R.id.etGroup).performClick()
        pickInSheet(0)
        add.findViewById<TextView>(R.id.btnProceed).performClick()
        await { alertMessage() != null }
        // The server refuses the duplicate id, and its reason appears in the alert.
        assertEquals("The user id retailer1 is already taken", alertMessage())
    }
}
