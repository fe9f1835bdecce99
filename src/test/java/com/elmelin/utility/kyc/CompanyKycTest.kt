/*
 * Covers the KYC form the dashboard opens when the stub server reports the KYC as not submitted:
 * its rows built from the server's field list, per-field regex checks, file rows filled through
 * the document picker, and a camera result that arrives after the form was recreated. openForm
 * resets the status, signs in, launches the dashboard and builds the form from the explicit intent
 * it starts, keeping the controller in formScreen. Rows are reached by index in llContainer, in
 * the server's order, and type, choose and attach drive text, dropdown and file rows.
 */
package com.elmelin.utility.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.activities.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.nio.file.Files

class CompanyKycTest : AppTestBase() {

    /**
     * This is kept as a field so a test can recreate the screen and reach the new activity.
     */
    private lateinit var formScreen: ActivityController<CreateFormActivity>

    private fun openForm(): CreateFormActivity {
        // The KYC status is reset on the stub server before login, so the dashboard treats the KYC
        // as required; the form then reads Not Submitted.
        server.setKycStatus("retailer1", 0, "")
        loginAs("retailer1", "Ret@123", "3")
        val main = launch(MainActivity::class.java).get()
        // The company's newer version also asks for the storage permission as the dashboard opens.
        var started: Intent? = null
        // Intents without a component are skipped, and polling goes on until the dashboard has
        // started one that names a screen, which is kept in started.
        await { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.also { started = it } != null }
        assertEquals(CreateFormActivity::class.java.name, started!!.component?.className)
        formScreen = Robolectric.buildActivity(CreateFormActivity::class.java, started).setup()
        return formScreen.get()
    }

    /**
     * Each child of llContainer is one row, in the order the server lists the fields.
     */
    private fun row(form: Activity, index: Int): View = form.findViewById<LinearLayoutCompat>(R.id.llContainer).getChildAt(index)

    private fun type(form: Activity, index: Int, text: String) =
        row(form, index).findViewById<TextInputLayout>(R.id.tilEditText).editText!!.setText(text)

    private fun choose(form: Activity, index: Int, option: String) {
        row(form, index).findViewById<View>(R.id.autoComplete).performClick()
        // The click opens a bottom sheet, and idling lets it show before its list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Options are matched by their tvName text among the rows laid out, and first throws if
        // none matches.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text == option }.performClick()
    }

    /** Picks a file for a file row through the document picker (the camera permission is not granted). */
    private fun attach(form: Activity, index: Int, name: String) {
        row(form, index).findViewById<View>(R.id.btnSelect).performClick()
        // This is the pending request whose intent the result must answer.
        val picker = shadowOf(form).nextStartedActivityForResult
        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$name")
        // The cursor answers every column with the file name, so the form's name lookup gets it
        // whatever column it asks for.
        shadowOf(form.contentResolver).setCursor(document, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String) = 0
            override fun getString(columnIndex: Int) = name
            override fun close() {}
        })
        // The stream supplies 2048 bytes, which the form reads as the file's content.
        shadowOf(form.contentResolver).registerInputStream(document, ByteArrayInputStream(ByteArray(2048) { it.toByte() }))
        // receiveResult matches the pending request by its intent and delivers RESULT_OK with the
        // document URI.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
    }

    private fun fillForm(form: CreateFormActivity, pan: String) {
        // The rows stay hidden until this button is pressed.
        form.findViewById<View>(R.id.btnShow).performClick()
        type(form, 0, "Ravi Kumar")
        type(form, 1, pan)
        type(form, 2, "12 Market Road, Sector 18, Noida")
        // Row 3 is a dropdown, filled by picking from its sheet.
        choose(form, 3, "Grocery Store")
        type(form, 4, "201301")
    }

    @Test
    fun dashboardOpensTheFormOfARequiredKycAndTheSubmittedFormShowsTheSubmittedState() {
        val form = openForm()
        assertEquals("Not Submitted", form.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("Submit Your KYC", form.findViewById<TextView>(R.id.btnShow).text.toString())

        fillForm(form, "CKRRA9012M")
        attach(form, 5, "pan.jpg")
        attach(form, 6, "shop.png")
        form.findViewById<View>(R.id.btnSubmit).performClick()

        // The status text changes only once the server has accepted the submission, and the form
        // and its button are then hidden.
        await { form.findViewById<TextView>(R.id.tvStatus).text.toString() == "Submitted - Under Review" }
        assertEquals(View.GONE, form.findViewById<View>(R.id.llForm).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.btnShow).visibility)
    }

    @Test
    fun aRequiredItemLeftEmptyOrAValueFailingItsRegexStopsTheSubmit() {
        val form = openForm()
        // A lowercase PAN fails the row's regex, and the error shows on the field before any
        // submit.
        fillForm(form, "ckrra9012m")
        attach(form, 5, "pan.jpg")
        assertEquals("Please enter a valid PAN number", row(form, 1).findViewById<TextInputLayout>(R.id.tilEditText).error)

        // With the shop photo missing and the PAN invalid, the snackbar reports the missing photo
        // first.
        form.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please attach a photo of your shop", latestSnackbar(form))

        attach(form, 6, "shop.png")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // Once the photo is attached, the PAN error stops the submit and the form stays open.
        assertEquals("Please enter a valid PAN number", latestSnackbar(form))
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llForm).visibility)
    }

    @Test
    fun aDropdownListingOneValueStillBuildsTheForm() {
        val seed = Files.createTempFile("seed", ".json")
        // The seed is rewritten so the dropdown lists one value, then the server is restarted on
        // it and the app is pointed at its URL through the retailer.server property.
        Files.writeString(seed, Files.readString(StubServer.findSeed()).replace("Select,Mobile Shop,Grocery Store,Medical Store,Cyber Cafe,Other", "Select"))
        server.stop()
        server = StubServer.start(0, seed).also { System.setProperty("retailer.server", it.baseUrl()) }
        val form = openForm()
        form.findViewById<View>(R.id.btnShow).performClick()
        // All 7 rows are still built with a one-value dropdown.
        assertEquals(7, form.findViewById<LinearLayoutCompat>(R.id.llContainer).childCount)
    }

    @Test
    fun aPhotoAnsweredToTheFormRecreatedMeanwhileDoesNotCrashIt() {
        // Granting the camera permission makes the select button offer a camera option through
        // llCameraPick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val form = openForm()
        form.findViewById<View>(R.id.btnShow).performClick()
        row(form, 5).findViewById<View>(R.id.btnSelect).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llCameraPick).performClick()
        val camera = shadowOf(form).nextStartedActivityForResult
        // The form is recreated between starting the camera and getting its answer.
        formScreen.recreate()
        // dispatchResult returns true only when the recreated activity has registered a callback
        // for that request code, and the callback must not crash.
        assertTrue(formScreen.get().activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, null))
    }

    /** The text of the snackbar shown last (snackbars are added to the content frame in order). */
    private fun latestSnackbar(form: Activity): String {
        // Idling runs the posted show, so the snackbar is in the content frame before it is looked
        // for.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val content = form.findViewById<ViewGroup>(android.R.id.content)
        // last throws if no snackbar is shown.
        return (0 until content.childCount).mapNotNull { content.getChildAt(it).findViewById<TextView>(R.id.snackbar_text) }
            .last().text.toString()
    }
}
