package com.elmelin.utility.money

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog

/** The row of the latest shown sheet's list whose text is [text], tapped. */
internal fun pickFromSheet(text: String) {
    val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet)
    rowWithText(list, text).performClick()
}

/** The row of [list] showing [text] somewhere in it, after laying the list out. */
internal fun rowWithText(list: RecyclerView, text: String): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it == text } }
}

internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the end icon of a text input layout (the search / verify icon). */
internal fun TextInputLayout.tapEndIcon() {
    findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
}

internal fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The message of the latest alert the app showed (the app's alerts are AppCompat ones). */
internal fun latestAlertMessage(): String? =
    (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
