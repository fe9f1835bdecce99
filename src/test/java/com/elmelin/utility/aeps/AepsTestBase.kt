package com.elmelin.utility.aeps

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.utils.App
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rdservice.RdService

/** AEPS screens: a logged-in retailer with location granted, the RD-service stand-in, dialogs. */
abstract class AepsTestBase : AppTestBase() {

    protected fun loginRetailer(manualKyc: Int, eKyc: Int) {
        server.setAepsKyc("retailer1", manualKyc, eKyc, "")
        loginAs("retailer1", "Ret@123", "3")
        shadowOf(App.context as android.app.Application)
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Gives the device a GPS fix. */
    protected fun locateAt(latitude: Double, longitude: Double) {
        val manager = App.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
    }

    /** Installs an RD-service app under [pkg] with a launcher activity, as isRdServiceInstalled looks for. */
    protected fun installRdService(pkg: String) {
        val pm = shadowOf(App.context!!.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val main = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Hands the INFO and then the CAPTURE intent the activity starts to the RD-service stand-in. */
    protected fun scanFinger(activity: Activity) {
        repeat(2) {
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, RdService.answer(started.intent))
        }
    }

    /** Brings up the activity of [type] that [from] starts (skipping other started intents). */
    protected fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        lateinit var intent: Intent
        await {
            generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps a dialog's button (the dialog runs its listener on the next loop). */
    protected fun tap(dialog: android.app.Dialog, button: Int) {
        dialog.findViewById<View>(button).performClick()
        idle()
    }

    /** Waits for a shown dialog whose text contains [text]. */
    protected fun awaitDialog(text: String): android.app.Dialog {
        try {
            await { ShadowDialog.getLatestDialog()?.let { it.isShowing && textOf(it.window!!.decorView).contains(text) } == true }
        } catch (e: AssertionError) {
            throw AssertionError("no dialog with '$text'; the latest shows: ${ShadowDialog.getLatestDialog()?.let { textOf(it.window!!.decorView) }}")
        }
        return ShadowDialog.getLatestDialog()
    }

    private fun textOf(v: View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { textOf(v.getChildAt(it)) }
        else -> ""
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
