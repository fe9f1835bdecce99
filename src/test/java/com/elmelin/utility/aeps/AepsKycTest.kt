/*
 * Drives the AEPS KYC screens against the stub server. The dashboard tile sends a retailer with no
 * KYC to the manual form; once the stub marks it approved, the tile sends them to e-KYC, and with
 * both done to NewAepsActivity. Other tests cover the form's Aadhaar and PAN checks, a rejected
 * status with retry, the sample pictures, a wrong or unsendable e-KYC OTP, and the store page when
 * no RD-service app is installed. Each test seeds the stub's KYC state through loginRetailer
 * before any screen starts, and answers the picker and scanner through pickImage and scanFinger.
 */
package com.elmelin.utility.aeps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import playservices.FusedLocationStandIn
import java.time.Duration

/**
 * Robolectric applies shadows only to instrumented classes, so the Play services location package
 * is listed for FusedLocationStandIn to take effect.
 */
@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
class AepsKycTest : AepsTestBase() {

    private fun tapAepsTile(main: MainActivity) {
        // The dashboard grid may lay out only its first row here: scroll it until the tile is bound.
        val grid = main.findViewById<RecyclerView>(R.id.rvServices)
        var position = 0
        await {
            // Each round moves the main looper's clock on by 50 ms, so work posted with a delay
            // also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Until the tile's view is found, the grid scrolls one position further each round and
            // the round yields false. With 8 items it visits 0 to 7 and then starts again at 0.
            // With no adapter yet, the round simply yields false.
            main.window.decorView.findViewWithTag<View>("AePSBank") != null ||
                grid.adapter?.let { grid.scrollToPosition(position++ % it.itemCount); false } ?: false
        }
        // Drops every intent started before the tap, so follow only sees what this tap starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.window.decorView.findViewWithTag<View>("AePSBank").performClick()
    }

    /** Picks a picture through the image picker's camera choice. */
    private fun takePicture(kyc: Activity, button: Int) {
        kyc.findViewById<View>(button).performClick()
        // The camera answer carries a small bitmap under the "data" extra, as a camera capture
        // result does.
        pickImage(kyc, camera = true, answer = Intent().putExtra("data", Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun theTileLeadsThroughManualKycAndEKycToTheAepsScreen() {
        loginRetailer(manualKyc = 0, eKyc = 0)
        // With an RD-service app installed, Proceed on e-KYC goes to the scanner instead of the
        // store page.
        installRdService("com.mantra.rdservice")
        locateAt(28.5708, 77.3261)
        val main = launch(MainActivity::class.java).get()

        tapAepsTile(main)
        val manual = follow(main, AepsManualKycActivity::class.java)
        await { manual.findViewById<View>(R.id.cvKycForm).visibility == View.VISIBLE }
        // The form arrives with the stub's mobile number for retailer1 already filled in.
        assertEquals("9810000003", manual.findViewById<EditText>(R.id.etMobile).text.toString())
        manual.findViewById<EditText>(R.id.etFullName).setText("Ravi Kumar")
        manual.findViewById<EditText>(R.id.etPin).setText("201301")
        manual.findViewById<EditText>(R.id.etFullAddress).setText("12 Market Road, Sector 18, Noida")
        manual.findViewById<EditText>(R.id.etAadhaar).setText("234567890124")
        takePicture(manual, R.id.btnSelectAadhaar)
        takePicture(manual, R.id.btnSelectPan)
        manual.findViewById<View>(R.id.btnProceed).performClick()
        // Dismissing the submission dialog with its negative button ends with the form closing.
        tap(awaitDialog("Your AEPS KYC has been submitted"), android.R.id.button2)
        assertTrue(manual.isFinishing)

        server.setAepsKyc("retailer1", 2, 0, "") // the company approves the manual KYC
        tapAepsTile(main)
        // Both KYC values come from the stub on each tap, so the same tile now leads to e-KYC.
        val eKyc = follow(main, AepsEKycActivity::class.java)
        eKyc.findViewById<View>(R.id.btnProceed).performClick()
        // Answers the RD service's INFO request and then its CAPTURE request.
        scanFinger(eKyc)
        val otp = awaitDialog("Enter the OTP")
        // The test reads the OTP the stub issued, so it enters the right one.
        otp.findViewById<EditText>(R.id.etOTP).setText(server.ekycOtp("retailer1"))
        otp.findViewById<View>(R.id.btnSubmit).performClick()
        tap(awaitDialog("Your e-KYC is completed"), android.R.id.button2)
        assertTrue(eKyc.isFinishing)

        tapAepsTile(main)
        // With manual KYC approved and e-KYC done, the tile opens the transaction screen itself.
        follow(main, NewAepsActivity::class.java)
    }

    /**
     * Launches the form directly rather than through the tile, so the opening "Before you start"
     * dialog has to be dismissed first.
     */
    private fun openManualKyc(): AepsManualKycActivity {
        loginRetailer(manualKyc = 0, eKyc = 0)
        locateAt(28.5708, 77.3261)
        val manual = launch(AepsManualKycActivity::class.java).get()
        tap(awaitDialog("Before you start"), android.R.id.button2)
        await { manual.findViewById<View>(R.id.cvKycForm).visibility == View.VISIBLE }
        return manual
    }

    @Test
    fun theManualFormRefusesABadAadhaarAndABadPan() {
        val manual = openManualKyc()
        manual.findViewById<EditText>(R.id.etFullName).setText("Ravi Kumar")
        manual.findViewById<EditText>(R.id.etPin).setText("201301")
        manual.findViewById<EditText>(R.id.etFullAddress).setText("12 Market Road, Sector 18, Noida")
        manual.findViewById<EditText>(R.id.etAadhaar).setText("234567890123")
        manual.findViewById<View>(R.id.btnProceed).performClick()
        // This number differs from the accepted one only in its last digit, and the form refuses
        // it before any picture is asked for.
        assertEquals("Please enter valid Aadhaar number", manual.findViewById<TextInputLayout>(R.id.tilAadhaar).error)

        manual.findViewById<EditText>(R.id.etAadhaar).setText("234567890124")
        // A valid Aadhaar and its picture let validation get past the Aadhaar checks and reach the
        // PAN field.
        takePicture(manual, R.id.btnSelectAadhaar)
        manual.findViewById<EditText>(R.id.etPan).setText("CKRRA90121")
        manual.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please enter valid PAN number", manual.findViewById<TextInputLayout>(R.id.tilPan).error)
    }

    @Test
    fun aRejectedKycShowsItsStatusAndRetryReopensTheForm() {
        // A manual KYC value of 3 makes the screen show the failure card instead of the form.
        loginRetailer(manualKyc = 3, eKyc = 0)
        val manual = launch(AepsManualKycActivity::class.java).get()
        await { manual.findViewById<View>(R.id.cvKycFail).visibility == View.VISIBLE }
        assertEquals("Your AEPS KYC was rejected", manual.findViewById<TextView>(R.id.tvMsg).text.toString())

        manual.findViewById<View>(R.id.btnRetry).performClick()
        await { manual.findViewById<View>(R.id.cvKycForm).visibility == View.VISIBLE }
    }

    @Test
    fun eachSampleButtonShowsItsSamplePicture() {
        val manual = openManualKyc()
        // Each sample button is paired with the title its SampleActivity must show.
        for ((button, title) in listOf(R.id.btnSampleAadhaar to "Aadhaar Sample", R.id.btnSamplePan to "Pan Sample")) {
            manual.findViewById<View>(button).performClick()
            val sample = follow(manual, SampleActivity::class.java)
            assertEquals(title, sample.findViewById<TextView>(R.id.tvTitle2).text.toString())
            // The spinner placeholder gives way to the picture the stub answers the sample's path with.
            val image = sample.findViewById<ImageView>(R.id.ivSample)
            await { image.drawable is BitmapDrawable }
        }
    }

    @Test
    fun aWrongEKycOtpIsRefused() {
        loginRetailer(manualKyc = 2, eKyc = 0)
        installRdService("com.scl.rdservice")
        val eKyc = launch(AepsEKycActivity::class.java).get()
        // Picks the Morpho scanner, whose RD-service package is the one installed above.
        eKyc.findViewById<View>(R.id.rbMorpho).performClick()
        eKyc.findViewById<View>(R.id.btnProceed).performClick()
        scanFinger(eKyc)
        val otp = awaitDialog("Enter the OTP")
        val sent = server.ekycOtp("retailer1")
        // Always enters a code different from the sent one: 654321 when the stub sent 123456, and
        // 123456 otherwise.
        otp.findViewById<EditText>(R.id.etOTP).setText(if (sent == "123456") "654321" else "123456")
        otp.findViewById<View>(R.id.btnSubmit).performClick()
        awaitDialog("Invalid OTP")
        // The refused code leaves the stub's issued OTP unchanged, so no new OTP was sent.
        assertEquals(sent, server.ekycOtp("retailer1"))
    }

    @Test
    fun anOtpCheckThatCannotReachTheServerLeavesTheOtpDialogUsable() {
        loginRetailer(manualKyc = 2, eKyc = 0)
        installRdService("com.mantra.rdservice")
        val eKyc = launch(AepsEKycActivity::class.java).get()
        eKyc.findViewById<View>(R.id.btnProceed).performClick()
        scanFinger(eKyc)
        val otp = awaitDialog("Enter the OTP")
        // Stopping the stub makes the OTP check fail to connect. The dialog must then hide its
        // spinner rather than stay busy.
        server.stop()
        otp.findViewById<EditText>(R.id.etOTP).setText("123456")
        otp.findViewById<View>(R.id.btnSubmit).performClick()
        await { otp.findViewById<View>(R.id.progress1).visibility == View.GONE }
    }

    @Test
    fun withoutTheRdServiceAppTheStorePageOpens() {
        loginRetailer(manualKyc = 2, eKyc = 0)
        val eKyc = launch(AepsEKycActivity::class.java).get()
        // No RD-service app is installed and no scanner is chosen, so the default one's store page
        // is expected.
        eKyc.findViewById<View>(R.id.btnProceed).performClick()
        val store = shadowOf(eKyc).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.mantra.rdservice", store.dataString)
        // Only the store page was started; no INFO or CAPTURE request follows it.
        assertNull(shadowOf(eKyc).nextStartedActivity)
    }
}
