package com.elmelin.utility.recharge

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.PrepaidActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the recharge screens' tests share: lists, sheets, dialogs and a recharge on the prepaid screen. */
abstract class RechargeTestBase : AppTestBase() {

    /** The rows [rv] shows, laid out on a tall screen. */
    protected fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map(rv::getChildAt)
    }

    protected fun rows(a: Activity, id: Int) = rows(a.findViewById<RecyclerView>(id))

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the row showing [name] in the list of the bottom sheet shown last. */
    protected fun tapSheetRow(name: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet)
        rows(list).first { it.text(R.id.tvName) == name }.performClick()
    }

    /** The message of the alert shown last. */
    protected fun alertMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    protected fun Activity.type(id: Int, text: String) = findViewById<TextInputEditText>(id).setText(text)

    protected fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Fills the prepaid form, picking the operator from its sheet, and presses Proceed. */
    protected fun fillPrepaid(a: PrepaidActivity, number: String, operator: String, amount: String) {
        await { a.operators.isNotEmpty() }
        a.type(R.id.etNumber, number)
        a.click(R.id.etOperator)
        tapSheetRow(operator)
        a.type(R.id.etAmount, amount)
        a.click(R.id.btnProceed)
    }

    /** A recharge made and confirmed on the prepaid screen; returns the screen once the order summary shows. */
    protected fun rechargeOnPrepaidScreen(number: String, operator: String, amount: String): PrepaidActivity {
        val a = launch(PrepaidActivity::class.java).get()
        fillPrepaid(a, number, operator, amount)
        a.dialogView.findViewById<MaterialButton>(R.id.btnPositive).performClick()
        await { a.dialogView.text(R.id.tvHeader) == "Order Summary" }
        return a
    }

    /** The contacts app's data: every phone row holds "+91 98765 43210". */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+91 98765 43210")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Taps the number field's contact icon, answers the picker with a contact and returns the number field's text. */
    protected fun pickContact(a: Activity): String {
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        a.findViewById<TextInputLayout>(R.id.tilNumber).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK to 101, pick.intent.action to pick.requestCode)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        return a.findViewById<TextInputEditText>(R.id.etNumber).text.toString()
    }
}
