/*
 * Exercises login through the real activities under Robolectric, with the fused location provider
 * replaced by a shadow that the test's simulated GPS fix feeds. The UI tests go from the splash to
 * login through openLogin, fill fields with the decor-view helpers, and follow the started intent
 * to the dashboard. One test builds its own OkHttp client to capture the outgoing login request.
 * Others check the order of field checks, the OTP step for a new device, and the forgot-password
 * dialog while offline, against a failing server and against a working one. Tokens and OTPs are
 * read back from the server fixture for comparison.
 */
package com.elmelin.utility.auth

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import app.network.api.ApiHolder
import app.network.api.RetailerApi
import app.session.PreferencesStore
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.SplashActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import playservices.FusedLocationStandIn

/**
 * Listing the gms location package as instrumented lets Robolectric apply the FusedLocationStandIn
 * shadow to classes from that package.
 */
@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
class LoginTest : AppTestBase() {

    @Before
    fun deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e71")
    }

    /**
     * The splash must finish before its next started intent can be taken, and next() asserts that
     * the intent is for LoginActivity.
     */
    private fun openLogin(): LoginActivity {
        val splash = launch(SplashActivity::class.java).get()
        await { splash.isFinishing }
        return next(splash, LoginActivity::class.java)
    }

    /**
     * The role is picked first, from the bottom sheet that opens when the role field is tapped.
     * The user id and password are typed after it, and the login button is tapped last.
     */
    private fun LoginActivity.logIn(user: String, password: String, role: String) {
        root.click(R.id.etRole)
        pick(role)
        root.type(R.id.etUser, user)
        root.type(R.id.etPass, password)
        root.click(R.id.btnLogin)
    }

    @Test
    fun masterDistributorPicksTheRoleAndLogsInToTheDashboard() {
        val login = openLogin()
        login.root.click(R.id.etRole)
        // The role sheet must offer exactly these three roles, in this order.
        assertEquals(listOf("Retailer", "Distributor", "Master Distributor"), sheetRows(ShadowDialog.getLatestDialog()).map { it.text.toString() })

        login.logIn("master1", "Master@123", "Master Distributor")

        await { login.isFinishing }
        next(login, MainActivity::class.java)
        // Logging in as "Master Distributor" stores the role as "1".
        assertEquals("1", PreferencesStore.role)
        assertEquals("master1", PreferencesStore.getUsername())
        // The stored security token must be the same one the server fixture issued to this user.
        assertEquals(server.token("master1"), PreferencesStore.securityToken)
    }

    @Test
    fun loginSendsThePasswordInTheBodyAndNotInTheUrl() {
        var sent: Request? = null
        // Interceptors run in the order they are added. The capturing one comes first, so it
        // records the request as Retrofit built it, before serverRedirect changes it.
        val client = OkHttpClient.Builder().addInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .addInterceptor(ApiHolder.serverRedirect).build()
        val api = ApiHolder.retrofit.newBuilder().client(client).build().create(RetailerApi::class.java)
        // blockingFirst makes the call synchronous, and these credentials are expected to return
        // status 1.
        assertEquals(1, api.login("retailer1", "Ret@123", "Retailer", "test-device", 0).blockingFirst().status)
        assertNull(sent!!.url.queryParameter("password"))
    }

    @Test
    fun loginChecksEachFieldAndShowsTheServersRefusal() {
        val login = openLogin()
        // Each tap on login reports only the first field still missing: the user id, then the
        // password, then the role.
        login.root.click(R.id.btnLogin)
        assertEquals("Please enter user id", login.root.error(R.id.tilUser))
        login.root.type(R.id.etUser, "retailer1")
        login.root.click(R.id.btnLogin)
        assertEquals("Please enter password", login.root.error(R.id.tilPass))
        login.root.type(R.id.etPass, "wrong")
        login.root.click(R.id.btnLogin)
        assertEquals("Please select role", login.root.error(R.id.tilRole))

        login.logIn("retailer1", "wrong", "Retailer")

        await { alertWith("Invalid user id or password") != null }
        // After a wrong password the activity stays open and the server has issued no token for
        // the user.
        assertTrue(!login.isFinishing && server.token("retailer1").isEmpty())
    }

    @Test
    fun newDeviceIsVerifiedByOtpAndItsLocationIsKnownNextTime() {
        val app = RuntimeEnvironment.getApplication()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() }
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

        // The fix is simulated before the login screen opens, so it is already there once location
        // is granted.
        locations.simulateLocation(fix)
        val login = openLogin()
        // A first install: camera and location are granted in the login's own prompt (the system
        // grants approximate location with precise).
        val prompt = shadowOf(login).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION), prompt.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*prompt.requestedPermissions, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Robolectric does not deliver the permission result on its own, so the test calls
        // onRequestPermissionsResult itself, with one grant for each of the two requested
        // permissions.
        login.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        await { login.deviceId.isNotEmpty() }
        // The device id is the fix's latitude and longitude joined by a comma (12.9716 and 77.5946
        // give "12.9716,77.5946"), and the same string is saved under LOCATION.
        assertEquals("12.9716,77.5946", login.deviceId)
        assertEquals("12.9716,77.5946", PreferencesStore.getSharedPreferences().getString("LOCATION", ""))
        login.logIn("retailer2", "Ret2@123", "Retailer")
        // A device the server has not seen gets an OTP dialog, and the server fixture records an
        // OTP for the user. Both must hold before the test goes on.
        await { ShadowDialog.getLatestDialog()?.isShowing == true && server.loginOtp("retailer2").isNotEmpty() }

        // The OTP dialog's view is tried three ways: empty, then a wrong code, then the OTP the
        // server recorded.
        login.view.click(R.id.btnSubmit)
        assertEquals("Please enter otp", login.view.error(R.id.tilOtp))
        login.view.type(R.id.etOTP, "000000")
        login.view.click(R.id.btnSubmit)
        await { login.view.error(R.id.tilOtp) == "Invalid OTP" }
        login.view.type(R.id.etOTP, server.loginOtp("retailer2"))
        login.view.click(R.id.btnSubmit)
        await { login.isFinishing }
        next(login, MainActivity::class.java)

        // A new login from the same place needs no OTP.
        val again = launch(LoginActivity::class.java).get()
        await { again.deviceId.isNotEmpty() }
        // The device id here equals the stored location, so this login finishes without an OTP
        // dialog.
        again.logIn("retailer2", "Ret2@123", "Retailer")
        await { again.isFinishing }
        next(again, MainActivity::class.java)
    }

    @Test
    fun forgotPasswordChecksTheMobileAndShowsTheServersAnswer() {
        val login = openLogin()
        login.root.click(R.id.btnForgot)
        val dialog = ShadowDialog.getLatestDialog()
        val view = dialog.window!!.decorView
        // The mobile field is checked in stages: empty, then a first digit of 5, then only five
        // digits.
        view.click(R.id.btnSubmit2)
        assertEquals("Please enter mobile number", view.error(R.id.tilMobile))
        view.type(R.id.etMobile, "5810000003")
        view.click(R.id.btnSubmit2)
        assertEquals("Number should start with 6, 7, 8 or 9", view.error(R.id.tilMobile))
        view.type(R.id.etMobile, "98100")
        view.click(R.id.btnSubmit2)
        assertEquals("Please enter valid mobile number", view.error(R.id.tilMobile))

        view.type(R.id.etMobile, "9810000003")
        // Offline, nothing is sent and the dialog stays usable.
        val connectivity = shadowOf(login.getSystemService(ConnectivityManager::class.java))
        // With no active network the submit sends nothing, and the progress view stays GONE.
        connectivity.setDefaultNetworkActive(false)
        view.click(R.id.btnSubmit2)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress2).visibility)
        connectivity.setDefaultNetworkActive(true)
        // A request that fails takes the progress down again.
        System.setProperty("retailer.server", "http://127.0.0.1:1")
        view.click(R.id.btnSubmit2)
        await { alertWith("Something went wrong") != null }
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress2).visibility)
        System.setProperty("retailer.server", server.baseUrl())
        view.click(R.id.btnSubmit2)

        await { alertWith("Your password has been sent to your registered mobile number") != null }
        // A successful request closes the forgot-password dialog as well as showing the server's
        // answer.
        assertTrue(!dialog.isShowing)
    }
}
