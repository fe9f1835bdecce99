/*
 * Handles a tap on a role row in a bottom sheet. It reads the row index from the view tag, updates
 * the activity's role and the etRole field, and then dismisses the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.ManageMemberActivity
import com.elmelin.utility.models.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog as d

class RoleSelectListener2(private val list: List<KeyValue?>, private val activity: ManageMemberActivity, private val bottomSheet: d) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The tag must be an Int row index, and the row must be non-null, or this throws.
        val kv = list[view.tag as Int]
        // The value "0" clears both the role and the field. Otherwise the role keeps the text with
        // spaces removed, so "Area Manager" is stored as "AreaManager" while the field shows the
        // text as written.
        if (kv!!.value == "0") {
            activity.role = ""
            activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText("")
        } else {
            activity.role = kv.text.replace(" ", "")
            activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText(kv.text)
        }
        bottomSheet.dismiss()
    }
}
