/*
 * Drives the navigation drawer and the screens it opens under Robolectric: changing the password,
 * and the help screen's call and mail actions. Tests that need the drawer open the whole
 * dashboard; the others sign in and launch the screen straight away. openFromDrawer turns a drawer
 * pick into the intent the dashboard starts and builds the screen from that intent, so the screen
 * gets the extras the dashboard sends. Server replies arrive asynchronously, so outcomes are
 * awaited on alert text or view state before the stub server and PreferencesStore are checked.
 */
package com.elmelin.utility.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.ChangePasswordActivity
import com.elmelin.utility.activities.HelpActivity
import com.elmelin.utility.activities.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DrawerTest : DashboardTestBase() {

    /** Picks a drawer item on the dashboard and opens the screen it starts. */
    private fun <T : Activity> MainActivity.openFromDrawer(item: Int, type: Class<T>): T {
        // performIdentifierAction runs the same selection handling a tap on the item would,
        // without sliding the drawer open.
        findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0)
        // This takes the next unread started intent, so openDashboard must already have drained
        // the intents the dashboard starts while opening.
        val intent = shadowOf(this).nextStartedActivity
        // This fails with both class names if the item started some other screen; an intent with
        // no component throws on the !! instead.
        assertEquals(type.name, intent.component!!.className)
        // setup takes the screen through create, start and resume until it is visible, so its
        // views can be clicked.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * All three fields are set on every call, so passing an empty string clears what an earlier
     * call typed.
     */
    private fun ChangePasswordActivity.submit(current: String, new: String, confirm: String) {
        findViewById<TextInputEditText>(R.id.etCurrentPassword).setText(current)
        findViewById<TextInputEditText>(R.id.etNewPass).setText(new)
        findViewById<TextInputEditText>(R.id.etConfPass).setText(confirm)
        findViewById<MaterialButton>(R.id.btnProceed).performClick()
    }

    /**
     * This is null until an AlertDialog is the latest dialog, which lets await poll until the
     * server's reply shows its alert.
     */
    private fun alertText() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun changedPasswordIsStoredAndLaterRequestsUseIt() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        val screen = main.openFromDrawer(R.id.nav_change_password, ChangePasswordActivity::class.java)

        screen.submit("Ret@123", "Ret@456", "Ret@456")

        await { alertText() == "Password changed successfully" }
        // The new password must reach both the stub server and the stored session.
        assertEquals("Ret@456", server.password("retailer1"))
        assertEquals("Ret@456", PreferencesStore.password)
        val balance = main.findViewById<AppCompatTextView>(R.id.tvBalance)
        val shown = balance.text.toString()
        // Blanking the balance and tapping it asks the server again; getting the same text back
        // shows the next request succeeds with the stored new password.
        balance.text = ""
        balance.performClick()
        await { balance.text.toString() == shown }
    }

    @Test
    fun changePasswordChecksItsFieldsAndTheCurrentPassword() {
        signIn("retailer1", "Ret@123", "3")
        // The screen is launched directly after signIn because the field checks do not need the
        // dashboard.
        val screen = launch(ChangePasswordActivity::class.java).get()
        fun error(layout: Int) = screen.findViewById<TextInputLayout>(layout).error?.toString()

        // Each submit leaves one field wrong, and the message appears on that field's layout; the
        // null latest dialog below shows no request reached the server.
        screen.submit("", "Ret@456", "Ret@456")
        assertEquals("Please enter current password", error(R.id.tilCurPass))
        screen.submit("Ret@123", "", "")
        assertEquals("Please enter new password", error(R.id.tilNewPass))
        screen.submit("Ret@123", "Ret@456", "Ret@457")
        assertEquals("Passwords do not match", error(R.id.tilConfPass))
        assertNull(ShadowDialog.getLatestDialog())

        // These fields pass the local checks, so only the server can refuse the wrong current
        // password.
        screen.submit("Wrong@1", "Ret@456", "Ret@456")

        await { alertText() == "The current password is incorrect" }
        // A refused change leaves both the server and the stored password as they were.
        assertEquals("Ret@123", server.password("retailer1"))
        assertEquals("Ret@123", PreferencesStore.password)
    }

    @Test
    fun helpCallsSupportOnceThePhonePermissionIsGranted() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        val help = main.openFromDrawer(R.id.nav_help, HelpActivity::class.java)

        // Without the permission, the tap requests CALL_PHONE instead of dialing.
        help.findViewById<MaterialButton>(R.id.btnCall).performClick()

        // The recorded request holds the request code, which must be echoed back in the result.
        val asked = shadowOf(help).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        // Robolectric shows no system prompt, so the test grants the permission and delivers the
        // result by hand, as the system would.
        shadowOf(help.application).grantPermissions(Manifest.permission.CALL_PHONE)
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(help).nextStartedActivity
        // The call must be a direct ACTION_CALL to a tel: URI, not a dialer that waits for the
        // user.
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals(Uri.parse("tel:9876500001"), call.data)
    }

    @Test
    fun refusedPhonePermissionExplainsItself() {
        signIn("retailer1", "Ret@123", "3")
        val help = launch(HelpActivity::class.java).get()
        // With the rationale flag set, the screen first explains the need in an alert instead of
        // asking at once.
        shadowOf(help.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true)

        help.findViewById<MaterialButton>(R.id.btnCall).performClick()
        assertEquals(help.getString(R.string.msg_permission_call), alertText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The alert's positive button asks for the permission; idling runs the posted work so the
        // request gets recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(help).lastRequestedPermission
        // Clearing the rationale flag before the denial makes it look permanent, so the screen
        // sends the user toward settings.
        shadowOf(help.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false)
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(help.getString(R.string.msg_permission_setting_call), alertText())
        // This drains every started intent, and none of them may place a call.
        assertTrue(generateSequence { shadowOf(help).nextStartedActivity }.none { it.action == Intent.ACTION_CALL })
    }

    @Test
    fun helpMailsTheQueryToSupport() {
        signIn("retailer1", "Ret@123", "3")
        val help = launch(HelpActivity::class.java).get()
        val email = help.findViewById<MaterialButton>(R.id.btnEmail)

        // An empty query is flagged on its layout and starts nothing.
        email.performClick()
        assertEquals("Please enter your query", help.findViewById<TextInputLayout>(R.id.tilQuery).error?.toString())
        assertNull(shadowOf(help).nextStartedActivity)
        help.findViewById<TextInputEditText>(R.id.etQuery).setText("My recharge is pending")
        email.performClick()

        // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, so the
        // send intent is unwrapped before it is checked.
        val send = shadowOf(help).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("support@elmelin.example"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("My recharge is pending", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
