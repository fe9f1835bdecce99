/*
 * Covers two ways a retailer session ends: logout from the navigation drawer, and a login by the
 * same user on another device that expires the session. Before each test the splash brands the app
 * and loginAs signs in. Both tests finish in a shared check: the dashboard finishes into login,
 * the login flag, username and token are cleared, and the domain, company name and body colour are
 * kept.
 */
package com.elmelin.utility.auth

import androidx.appcompat.app.AlertDialog
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.SplashActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LogoutTest : AppTestBase() {

    @Before
    fun brandAndLogIn() {
        val splash = launch(SplashActivity::class.java).get()
        await { splash.isFinishing }
        loginAs("retailer1", "Ret@123", "3")
    }

    private fun assertLoggedOutKeepingTheBranding(main: MainActivity) {
        await { main.isFinishing }
        next(main, LoginActivity::class.java)
        assertFalse(PreferencesStore.getSharedPreferences().getBoolean("is_user_login", false))
        assertEquals("", PreferencesStore.getUsername())
        assertEquals("", PreferencesStore.securityToken)
        assertEquals("elmelin.example", PreferencesStore.domain)
        assertEquals("Elmelin Utility", PreferencesStore.getSharedPreferences().getString("COMPANY", ""))
        assertEquals("#1E5AA8", PreferencesStore.bodyColor)
    }

    @Test
    fun logoutFromTheDrawerKeepsDomainAndBranding() {
        val main = launch(MainActivity::class.java).get()
        // performIdentifierAction runs the logout menu item as a tap would, and the confirmation
        // dialog's Yes button completes the logout.
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.nav_logout, 0)
        ShadowDialog.getLatestDialog().window!!.decorView.click(R.id.btnYes)

        assertLoggedOutKeepingTheBranding(main)
    }

    @Test
    fun loginOnAnotherPhoneExpiresTheSessionAndLoginAgainReturnsToLogin() {
        // Logs the same user in directly through the API with a different device id, so the
        // session the dashboard holds is no longer current.
        ApiHolder.getApiService().login("retailer1", "Ret@123", "Retailer", "other-phone", 0).blockingFirst()
        val main = launch(MainActivity::class.java).get()
        await { alertWith("Duplicate Login!!") != null }

        // The duplicate-login alert's negative button is the one that leads back to login.
        alertWith("Duplicate Login!!")!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        assertLoggedOutKeepingTheBranding(main)
    }
}
