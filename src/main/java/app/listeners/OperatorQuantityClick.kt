/*
 * Handles a tap on a quantity row in a bottom sheet: it writes the quantity into the field,
 * recomputes the final amount and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.OperatorActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class OperatorQuantityClick(
    val activity: OperatorActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val index = v.tag as Int
        // The row tag is a zero-based position, so tag 0 means quantity 1.
        val selectedQty = index + 1
        activity.findViewById<AutoCompleteTextView>(R.id.etProductQuantity)
            .setText(selectedQty.toString())
        activity.updateFinalAmount()
        dialog.dismiss()
    }
}
