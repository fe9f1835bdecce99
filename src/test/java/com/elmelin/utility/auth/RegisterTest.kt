/*
 * Walks the sign-up path from the splash, through the login's signup button, into registration.
 * One test fills the form and confirms it with the OTP the server fixture generated for that
 * mobile. The other submits an empty form and reads the error each field shows.
 */
package com.elmelin.utility.auth

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.RegisterActivity
import com.elmelin.utility.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class RegisterTest : AppTestBase() {

    private fun openRegister(): RegisterActivity {
        val splash = launch(SplashActivity::class.java).get()
        await { splash.isFinishing }
        val login = next(splash, LoginActivity::class.java)
        login.root.click(R.id.btnSignup)
        val register = next(login, RegisterActivity::class.java)
        // The state list loads asynchronously and has to be filled before a state can be picked
        // from its sheet.
        await { register.stateList.isNotEmpty() }
        return register
    }

    @Test
    fun retailerRegistersWithTheOtpSentToTheMobile() {
        val register = openRegister()
        with(register.root) {
            type(R.id.etFirstName, "Neha")
            type(R.id.etLastName, "Joshi")
            type(R.id.etMobile, "9876512345")
            type(R.id.etEmail, "neha@example.com")
            click(R.id.etGender)
            // Gender and state are chosen from bottom sheets with pick, not typed.
            pick("Female")
            type(R.id.etAge, "29")
            click(R.id.etState)
            pick("Bihar")
            assertEquals("Bihar", findViewById<TextView>(R.id.etState).text.toString())
            type(R.id.etCity, "Patna")
            type(R.id.etAddress, "12 Boring Road")
            type(R.id.etPinCode, "800001")
            click(R.id.btnProceed)
        }
        // A non-empty otpPhrase shows the form was accepted and the OTP step has been reached.
        await { register.otpPhrase.isNotEmpty() }
        // The OTP is read from the server fixture's record for this mobile number.
        register.view.type(R.id.etOTP, server.registrationOtp("9876512345"))
        register.view.click(R.id.btnSubmit)

        // The user id given on success is the registered mobile number.
        val done = "Registered successfully. Your user id is 9876512345"
        await { alertWith(done) != null }
        assertNotNull(server.password("9876512345"))
        // Dismissing the success alert with its negative button finishes the registration screen.
        alertWith(done)!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await { register.isFinishing }
    }

    @Test
    fun emptyFormMarksEveryRequiredField() {
        val register = openRegister()
        register.root.click(R.id.btnProceed)

        for (field in listOf(R.id.tilFirstName, R.id.tilLastName, R.id.tilMobile, R.id.tilEmail, R.id.tilGender,
            R.id.tilState, R.id.tilCity, R.id.tilAddress, R.id.tilPinCode)) {
            assertEquals("Required", register.root.error(field))
        }
        // An empty age shows the range message instead of "Required".
        assertEquals("Must be 18-65", register.root.error(R.id.tilAge))
    }
}
