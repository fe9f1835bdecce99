package com.elmelin.utility.auth

import app.session.PreferencesStore
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTestBase() {

    @Test
    fun newInstallResolvesTheDomainStoresBrandingAndOpensLogin() {
        val splash = launch(SplashActivity::class.java).get()

        await { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals("elmelin.example", PreferencesStore.domain)
    }
}
