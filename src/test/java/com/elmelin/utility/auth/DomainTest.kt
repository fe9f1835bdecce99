/*
 * Checks that a stored domain the server cannot resolve sends the splash to the domain screen.
 * That screen must reject an empty entry and report an unregistered one. A registered domain must
 * store its company name, body colour and domain, then restart the splash, which goes on to login.
 */
package com.elmelin.utility.auth

import app.session.PreferencesStore
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.DomainActivity
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class DomainTest : AppTestBase() {

    @Test
    fun unresolvedDomainOpensTheDomainScreenWhoseDomainBrandsTheApp() {
        // A seeded domain that cannot be resolved makes the splash finish into DomainActivity
        // instead of login.
        PreferencesStore.setEnteredDomain("gone.example")
        val splash = launch(SplashActivity::class.java).get()
        await { splash.isFinishing }
        val domain = next(splash, DomainActivity::class.java)

        domain.root.click(R.id.fabDomain)
        assertEquals("Please enter domain", domain.root.error(R.id.tilDomain))
        domain.root.type(R.id.etDomain, "nowhere.example")
        domain.root.click(R.id.fabDomain)
        // The refusal comes back from the server asynchronously, so the test awaits the error
        // text.
        await { domain.root.error(R.id.tilDomain) == "The domain 'nowhere.example' is not registered with us" }
        domain.root.type(R.id.etDomain, "bluepay.example")
        domain.root.click(R.id.fabDomain)

        await { domain.isFinishing }
        assertEquals("BluePay Services", PreferencesStore.getSharedPreferences().getString("COMPANY", ""))
        assertEquals("#0F766E", PreferencesStore.bodyColor)
        // The branding is already saved before the splash restarts, and with no session the
        // restarted splash goes to login.
        val restarted = next(domain, SplashActivity::class.java)
        await { restarted.isFinishing }
        next(restarted, LoginActivity::class.java)
        assertEquals("bluepay.example", PreferencesStore.domain)
    }
}
