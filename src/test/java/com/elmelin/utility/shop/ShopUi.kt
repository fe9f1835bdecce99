package com.elmelin.utility.shop

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps row [index] of the list in the bottom sheet that is showing now. */
fun pickInSheet(index: Int) = row(ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet), index).performClick()

/** The view of row [index] of [list], laid out if the list has not been yet. */
fun row(list: RecyclerView, index: Int): View {
    list.scrollToPosition(index)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(index)!!.itemView
}

/** The message of the alert dialog showing now, or null. */
fun alertMessage(): String? {
    val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
    return if (dialog.isShowing) dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() else null
}

/** Presses the close (negative) button of the alert dialog showing now. */
fun closeAlert() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The text of the snackbar shown on [activity], or null. */
fun snackbarText(activity: Activity): String? = find(activity.window.decorView, R.id.snackbar_text)

private fun find(view: View, id: Int): String? {
    if (view.id == id && view is TextView) return view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), id)?.let { return it }
    return null
}

/** The dialog showing now. */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()
