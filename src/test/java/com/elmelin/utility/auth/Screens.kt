package com.elmelin.utility.auth

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the activity that [from] started last, as the system would, after checking its class. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun View.error(id: Int): String? = findViewById<TextInputLayout>(id).error?.toString()

val Activity.root: View get() = window.decorView

/** The showing alert whose message starts with [text], if any. */
fun alertWith(text: String): AlertDialog? =
    ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.message().startsWith(text) }

private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

/** The rows of a bottom sheet's list, laid out so that they can be read and tapped. */
fun sheetRows(sheet: Dialog): List<TextView> {
    val list = sheet.findViewById<RecyclerView>(R.id.rvBottomSheet)
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 3000)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.tvName) }
}

/** Taps the row with [text] in the bottom sheet shown last. */
fun pick(text: String) {
    sheetRows(ShadowDialog.getLatestDialog()).first { it.text == text }.let { (it.parent as View).performClick() }
}
