/*
 * Handles a bottom-sheet row tap: passes the tagged string from list to the onSelection callback,
 * then dismisses the sheet.
 */
package app.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ListSelectionClickListener(
        private val onSelection: (selected: String) -> Unit,
        private val list: ArrayList<String>,
        private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        val item = list[pos]
        onSelection(item)
        bottomSheetDialog.dismiss()
    }
}
