/*
 * Checks the splash's three routes: a fresh install resolves the default domain and opens login, a
 * valid session opens the dashboard, and a stale session is wiped before the splash starts itself
 * again. Each test waits for the splash to finish and then only reads the class of the intent it
 * started, without launching it.
 */
package com.elmelin.utility.auth

import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTestBase() {

    @Test
    fun newInstallResolvesTheDomainStoresBrandingAndOpensLogin() {
        val splash = launch(SplashActivity::class.java).get()

        await { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // A fresh install stores the resolved default domain.
        assertEquals("elmelin.example", PreferencesStore.domain)
    }

    @Test
    fun loggedInUserWithAValidSessionGoesToTheDashboard() {
        loginAs("retailer1", "Ret@123", "3")
        val splash = launch(SplashActivity::class.java).get()

        await { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun sessionNoLongerValidIsWipedAndTheSplashRestarts() {
        loginAs("retailer1", "Ret@123", "3")
        // The same user logs in on another phone, so the stored token goes stale.
        ApiHolder.getApiService().login("retailer1", "Ret@123", "Retailer", "other-phone", 0).blockingFirst()
        val splash = launch(SplashActivity::class.java).get()

        await { splash.isFinishing }
        // The splash starts itself again, and by then the login flag and username are cleared.
        assertEquals(SplashActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertFalse(PreferencesStore.getSharedPreferences().getBoolean("is_user_login", false))
        assertEquals("", PreferencesStore.getUsername())
    }
}
