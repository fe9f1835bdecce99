/*
 * Exercises the e-commerce flow: picking a service and operator, the operator's order form with
 * its generated fields, attached images and amount arithmetic, the order report's status and date
 * filters, and the zoom screen for product images. openOperator drives the picker screen and
 * builds the form from the intent it starts, then waits for the operator config the form loads.
 * attach pushes a large generated photo through the image picker, and pickRange clicks days in the
 * Material date range picker. Results are checked against the stub server's balances and stored
 * files, and against alert and snackbar text read through the shop helpers.
 */
package com.elmelin.utility.ecomm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.EComReportActivity
import com.elmelin.utility.activities.ECommActivity
import com.elmelin.utility.activities.OperatorActivity
import com.elmelin.utility.activities.ZoomImageActivity
import com.elmelin.utility.shop.alertMessage
import com.elmelin.utility.shop.closeAlert
import com.elmelin.utility.shop.latestDialog
import com.elmelin.utility.shop.pickInSheet
import com.elmelin.utility.shop.row
import com.elmelin.utility.shop.snackbarText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset

class EcommTest : AppTestBase() {

    /**
     * setText fires the field's text watchers, so values derived from it, such as the final
     * amount, update at once.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** Opens the order form of the operator picked on the e-commerce screen. */
    private fun openOperator(service: Int, operator: Int): OperatorActivity {
        val ecomm = launch(ECommActivity::class.java).get()
        // Both lists come from the server, so the sheets would be empty if they were opened before
        // the lists arrive.
        await { ecomm.services.isNotEmpty() && ecomm.operators.isNotEmpty() }
        ecomm.findViewById<TextView>(R.id.etService).performClick()
        // pickInSheet chooses by position in the bottom sheet the click opened, so the arguments
        // are indexes in the order the server lists them.
        pickInSheet(service)
        ecomm.findViewById<TextView>(R.id.etOperator).performClick()
        pickInSheet(operator)
        ecomm.findViewById<TextView>(R.id.btnProceed).performClick()
        // Building the form from the started intent hands it the operator that was picked.
        val form = Robolectric.buildActivity(OperatorActivity::class.java, shadowOf(ecomm).nextStartedActivity).setup().get()
        // operatorConfig arrives in a later server reply, and the form's fields exist only after
        // that.
        await { form.operatorConfig != null }
        return form
    }

    /** Attaches a 2400x1800 photo of noise (well over 1 MB) to file row [index] through the image picker's camera or gallery. */
    private fun attach(form: OperatorActivity, index: Int, camera: Boolean) {
        // The seed is the row index, so each row gets a different picture that is the same on
        // every run.
        val random = java.util.Random(index.toLong())
        // Random pixels with the alpha byte forced to 0xff give an opaque image that compresses
        // badly, so even a lossless PNG of these 4,320,000 pixels stays well over 1 MB.
        val photo = Bitmap.createBitmap(IntArray(2400 * 1800) { random.nextInt() or (0xff shl 24) }, 2400, 1800, Bitmap.Config.ARGB_8888)
        // The rows of llCustomFilesView follow the order of the files the operator config asks
        // for.
        val row = form.findViewById<LinearLayout>(R.id.llCustomFilesView).getChildAt(index)
        row.findViewById<TextView>(R.id.btnSelectFile).performClick()
        if (camera) {
            // A camera result carries the bitmap itself under the "data" extra, the way a camera
            // capture returns its thumbnail.
            pickImage(form, camera = true, answer = Intent().putExtra("data", photo))
        } else {
            // The gallery path writes the picture as a PNG into the cache and answers with its
            // file URI.
            val picture = File(form.cacheDir, "picked$index.png")
            picture.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // This makes sure the file is really over 1 MB, so the picker's compression to 1 MB
            // actually has work to do.
            assertTrue(picture.length() > 1024 * 1024)
            pickImage(form, camera = false, answer = Intent().setData(Uri.fromFile(picture)))
        }
        // Each attach must add exactly one image, so the rows have to be attached in index order
        // starting from 0.
        assertEquals(index + 1, form.imageFiles.size)
    }

    @Test
    fun orderPlacedOnTheFormLowersTheBalanceAndAppearsInTheReport() {
        loginAs("retailer1", "Ret@123", "3")
        val form = openOperator(1, 0)
        assertEquals("New PAN Application", form.operator.operatorName)
        val inputs = form.findViewById<LinearLayout>(R.id.llCustomViews).children.map { it as TextInputLayout }.toList()
        assertEquals(listOf("Applicant Name", "Father Name", "Date of Birth"), inputs.map { it.hint.toString() })
        inputs.zip(listOf("Ravi Kumar", "Mohan Kumar", "01/02/1995")).forEach { (input, text) -> input.editText!!.setText(text) }
        // The amount is filled from the operator's price, not typed by the user.
        assertEquals("107", form.findViewById<TextView>(R.id.etAmount).text.toString())
        form.findViewById<TextView>(R.id.etProductQuantity).performClick()
        // Picking the second quantity doubles the price: 107 × 2 = 214.
        pickInSheet(1)
        assertEquals("214", form.findViewById<TextView>(R.id.etFinalAmount).text.toString())
        form.type(R.id.etEmail, "ravi@example.com")
        form.type(R.id.etMobile, "9810000003")
        // One camera photo and one gallery photo cover both ways into the picker.
        attach(form, 0, camera = true)
        attach(form, 1, camera = false)
        form.findViewById<TextView>(R.id.btnSubmit).performClick()
        await { alertMessage() != null }
        // The success alert carries the order id the server gave, and closing it finishes the
        // form.
        assertEquals("Order 9002 placed for New PAN Application: INR 214 debited", alertMessage())
        closeAlert()
        assertTrue(form.isFinishing)
        // The balance falls by exactly the final amount, 214.
        assertEquals(5915.0 - 214, server.balance("retailer1"), 0.001)
        // The server has the picker's files, compressed into 1 MB, not the raw pictures.
        assertEquals(2, server.ecommOrderFileSizes(9002).filter { it in 1..1024 * 1024 }.size)

        // Searching with the default filters lists the new order 9002 ahead of the seeded orders.
        val report = launch(EComReportActivity::class.java).get()
        report.findViewById<TextView>(R.id.btnSearch).performClick()
        await { report.reports.isNotEmpty() }
        assertEquals(listOf(9002, 9001, 8995), report.reports.map { it.id })
    }

    @Test
    fun serviceAndOperatorAreRequiredAndTheOperatorsFollowTheService() {
        loginAs("retailer1", "Ret@123", "3")
        val ecomm = launch(ECommActivity::class.java).get()
        await { ecomm.services.isNotEmpty() && ecomm.operators.isNotEmpty() }
        fun error(layout: Int) = ecomm.findViewById<TextInputLayout>(layout).error?.toString()
        // With nothing picked, Proceed flags the service first.
        ecomm.findViewById<TextView>(R.id.btnProceed).performClick()
        assertEquals("Please Select Service", error(R.id.tilService))
        // Tapping the operator field before any service opens no sheet, and it shows the operator
        // message on the service layout.
        ecomm.findViewById<TextView>(R.id.etOperator).performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Please Select Operator", error(R.id.tilService))
        ecomm.findViewById<TextView>(R.id.etService).performClick()
        pickInSheet(2)
        // After a service is picked, filteredOperators keeps only that service's operators.
        assertEquals(listOf("Amazon Gift Card", "Flipkart Gift Card"), ecomm.filteredOperators.map { it.operatorName })
        ecomm.findViewById<TextView>(R.id.btnProceed).performClick()
        assertEquals("Please Select Operator", error(R.id.tilOperator))
        // A failed check starts no screen.
        assertNull(shadowOf(ecomm).nextStartedActivity)
    }

    @Test
    fun orderChecksStopAtTheFirstGapAndARefusedOrderKeepsTheForm() {
        loginAs("retailer3", "Ret3@123", "3")
        val form = openOperator(0, 0)
        val inputs = form.findViewById<LinearLayout>(R.id.llCustomViews).children.map { it as TextInputLayout }.toList()
        fun submit() = form.findViewById<TextView>(R.id.btnSubmit).performClick()
        fun error(layout: Int) = form.findViewById<TextInputLayout>(layout).error?.toString()
        submit()
        // Only the required fields get an error, so the third input stays without one.
        assertEquals(listOf("Please enter Vehicle Number", "Please enter Owner Name", null), inputs.map { it.error?.toString() })
        inputs[0].editText!!.setText("DL01AB1234")
        inputs[1].editText!!.setText("Imran Khan")
        submit()
        // The checks stop at the first gap, so the amount is reported only once the fields above
        // it are filled.
        assertEquals("Please enter amount", error(R.id.tilAmount))
        // An amount of eleven digits leaves the final amount at "0" rather than failing.
        form.type(R.id.etAmount, "99999999999")
        assertEquals("0", form.findViewById<TextView>(R.id.etFinalAmount).text.toString())
        form.type(R.id.etAmount, "600")
        form.type(R.id.etEmail, "imran@")
        submit()
        assertEquals("Please enter valid email address", error(R.id.tilEmail))
        form.type(R.id.etEmail, "imran@example.com")
        // A mobile number that starts with 5 is refused.
        form.type(R.id.etMobile, "5810000005")
        submit()
        assertEquals("Please enter valid mobile number", error(R.id.tilMobile))
        form.type(R.id.etMobile, "9810000005")
        submit()
        // The missing images are reported in a snackbar instead of on a field, and it appears only
        // after posted work runs, hence the await.
        await { snackbarText(form) != null }
        assertEquals("Please select image(s)", snackbarText(form))
        attach(form, 0, camera = true)
        submit()
        await { alertMessage() != null }
        // The server refuses the order; the form stays open and the balance stays at 300.
        assertEquals("Insufficient balance: your balance is INR 300.00", alertMessage())
        closeAlert()
        assertFalse(form.isFinishing)
        assertEquals(300.0, server.balance("retailer3"), 0.001)
    }

    /** Picks [from]..[to] in the date range picker that is showing and confirms. */
    private fun pickRange(from: LocalDate, to: LocalDate) {
        // Idling lets the picker finish showing, so its views exist.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = latestDialog()
        for (day in listOf(from, to)) {
            val months = picker.findViewById<RecyclerView>(R.id.mtrl_calendar_months)
            // The row index counts months from January 1900, where this picker's months start; for
            // March 2024 it is 124 × 12 + 2 = 1490.
            val grid = row(months, (day.year - 1900) * 12 + day.monthValue - 1).findViewById<GridView>(R.id.month_grid)
            // Grid items are UTC midnight timestamps, so the day is converted the same way to
            // match.
            val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // first throws if the day is not in that month's grid.
            val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == millis }
            grid.performItemClick(null, position, position.toLong())
        }
        picker.findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportFiltersByStatusAndByDateRangeAndRefusesAFutureEnd() {
        loginAs("retailer1", "Ret@123", "3")
        val report = launch(EComReportActivity::class.java).get()
        await { report.serviceList.isNotEmpty() && report.operators.isNotEmpty() }
        fun search(): List<Int> {
            // Clearing the list first makes await wait for this search's result, not the previous
            // one.
            report.reports.clear()
            report.findViewById<TextView>(R.id.btnSearch).performClick()
            await { report.reports.isNotEmpty() }
            return report.reports.map { it.id }
        }
        report.findViewById<TextView>(R.id.etStatus).performClick()
        // The status at position 3 matches only order 9001.
        pickInSheet(3)
        assertEquals(listOf(9001), search())

        report.findViewById<TextView>(R.id.etStatus).performClick()
        // Position 0 undoes the status filter, so the search below filters only by date.
        pickInSheet(0)
        val today = LocalDate.now()
        report.findViewById<TextView>(R.id.etDate).performClick()
        // Only seeded order 8995 falls between 21 and 19 days ago.
        pickRange(today.minusDays(21), today.minusDays(19))
        assertEquals(listOf(8995), search())

        // The end icon reopens the picker without clearing the text.
        report.findViewById<TextInputLayout>(R.id.tilDate).findViewById<View>(R.id.text_input_end_icon).performClick()
        // A range that ends tomorrow is refused with an alert.
        pickRange(today, today.plusDays(1))
        assertEquals("You can not select a future date", alertMessage())
    }

    @Test
    fun tappedImageOpensZoomedAndTheArrowsShowWhileThereIsAnImageThatWay() {
        loginAs("retailer1", "Ret@123", "3")
        val form = openOperator(0, 0)
        // The ViewPager is the first child of the slider view.
        val pager = form.findViewById<ViewGroup>(R.id.slider).getChildAt(0) as ViewPager
        // Moving to page 1 and idling lays that page out, and pages are tagged with their index.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        pager.children.first { it.tag == 1 }.performClick()
        // The zoom screen is built from the intent the tap started, so it gets the image list and
        // position.
        val zoom = Robolectric.buildActivity(ZoomImageActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val previous = zoom.findViewById<View>(R.id.ivPrevious)
        val next = zoom.findViewById<View>(R.id.ivNext)
        assertTrue(zoom.imageUrls[zoom.position].endsWith("/images/ecomm/bike-insurance-2.png"))
        // On the last image, next is hidden and previous is shown.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(previous.visibility, next.visibility))
        previous.performClick()
        // Previous steps back one position, and at the first image the arrows swap.
        assertEquals(0, zoom.position)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(previous.visibility, next.visibility))
        next.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(previous.visibility, next.visibility))
    }
}
