package com.elmelin.utility

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.network.api.ApiHolder
import app.session.PreferencesStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Runs the app under Robolectric against a fresh stub server per test, reached through the
 * `retailer.server` setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    protected lateinit var server: StubServer

    private val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("retailer.server", server.baseUrl())
        // PreferencesStore outlives a test's application, so each test starts from empty settings;
        // FileProvider's cached roots would point into an earlier test's files.
        PreferencesStore.sharedPreferences.edit().clear().commit()
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stopServer() {
        // Screens close as the app closes them, so their pending answers are dropped with them.
        launched.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        // Requests still on their way finish against this test's server, so no answer reaches the
        // next test.
        val client = ApiHolder.retrofit.callFactory() as OkHttpClient
        await { client.dispatcher.runningCallsCount() == 0 }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty("retailer.server")
    }

    /** Runs the main looper until [condition] holds, while requests finish on their own threads. */
    protected fun await(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Logs [userId] in at the stub through the app's own API and stores the session as login does. */
    protected fun loginAs(userId: String, password: String, role: String) {
        val roleName = mapOf("3" to "Retailer", "2" to "Distributor", "1" to "MasterDistributor").getValue(role)
        val login = ApiHolder.getApiService().login(userId, password, roleName, "test-device", 0).blockingFirst()
        PreferencesStore.sharedPreferences.edit()
            .putBoolean("is_user_login", true)
            .putString("USERNAME", userId)
            .putString("PASSWORD", password)
            .putString("ROLE", role)
            .putString("NAME", login.name)
            .putString("MEMBER_ID", login.memberID)
            .putString("MOBILE", login.mobile)
            .putString("NEWS", login.companyNews)
            .putString("SECURITY_TOKEN", login.ac)
            .commit()
    }

    protected fun <T : Activity> launch(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type).setup().also { launched += it }

    /**
     * Follows the image picker that [caller] started, as the system would: its screen opens, Camera
     * or Gallery is chosen, its camera or gallery request is answered with [answer], and its one
     * result goes back to [caller].
     */
    protected fun pickImage(caller: Activity, camera: Boolean, answer: Intent) {
        val started = shadowOf(caller).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, started.intent).setup().also { launched += it }.get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, if (camera) 0 else 1, 0)
        val request = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, answer)
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
