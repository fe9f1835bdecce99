/*
 * Tests the update flow that the dashboard starts after login. The dashboard asks for storage
 * permission with request code 206, and the tests replay the result by hand with that same code
 * and then read the alerts shown. The cases cover a download that reaches 100% but ends in the
 * could-not-install alert with no file left, a server that cannot be reached, a company whose
 * version needs no update, and the rationale and settings prompts shown after a denial.
 */
package com.elmelin.utility.auth

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class UpdateTest : AppTestBase() {

    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Returns null until the activity asks for a permission, which is what the no-update test
     * relies on.
     */
    private fun requested(main: MainActivity) = shadowOf(main).lastRequestedPermission

    @Test
    fun newerVersionIsDownloadedAfterTheGrantAndRefusedByTheSignatureCheck() {
        loginAs("retailer1", "Ret@123", "3")
        val main = launch(MainActivity::class.java).get()
        await { requested(main) != null }
        // The request code is checked here so the results replayed below match what the activity
        // asked for.
        assertEquals(206, requested(main).requestCode)
        assertEquals(listOf(storage), requested(main).requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage)
        // Robolectric does not call back after a grant, so the test calls
        // onRequestPermissionsResult itself.
        main.onRequestPermissionsResult(206, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))

        await { alertWith("It seems a new update was downloaded but could not be installed") != null }
        // Exactly one shown dialog has the progress text, and it must read 100%.
        val progress = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tvProgress) }.single()
        assertEquals("100% Downloaded", progress.text.toString())
        // The downloaded package must not be left in the app's downloads directory.
        assertFalse(File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "RechargeAppB2B.apk").exists())
    }

    @Test
    fun aDownloadThatCannotReachTheServerEndsInTheFailureMessage() {
        loginAs("retailer1", "Ret@123", "3")
        val main = launch(MainActivity::class.java).get()
        await { requested(main) != null }
        // The server stops after the permission was requested but before it is granted, so the
        // download cannot reach it.
        server.stop()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage)
        main.onRequestPermissionsResult(206, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))

        await { alertWith("It seems a new update was downloaded but could not be installed") != null }
    }

    @Test
    fun noUpdateIsOfferedWhenTheCompanysVersionIsTheAppsOwn() {
        loginAs("blue1", "Blue@123", "3")
        val main = launch(MainActivity::class.java).get()
        // The services adapter being set shows the dashboard has loaded. With no permission
        // requested by then, no update was offered.
        await { main.findViewById<RecyclerView>(R.id.rvServices).adapter != null }

        assertNull(requested(main))
    }

    @Test
    fun storagePermissionDeniedOnceIsExplainedAndDeniedForGoodPointsToSettings() {
        loginAs("retailer1", "Ret@123", "3")
        // The activity is built without setup so the rationale flag is set on the package manager
        // before the activity's lifecycle runs.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.get()
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(storage, true)
        controller.setup()

        await { alertWith(main.getString(R.string.msg_permission_storage)) != null }
        // The rationale's positive button asks for storage again with the same request code.
        alertWith(main.getString(R.string.msg_permission_storage))!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { requested(main)?.requestCode == 206 }

        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(storage, false)
        main.onRequestPermissionsResult(206, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Once the rationale flag is false, a denial brings up the settings message at once, with
        // no await needed.
        assertNotNull(alertWith(main.getString(R.string.msg_permission_setting_storage)))
    }
}
