/*
 * Stores the tapped prepaid type on the activity and fetches plans once both a zone and a type are
 * set. It then shows the type in its field and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.PrepaidPlansActivity
import com.elmelin.utility.utils.typeList
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidTypeClickListener(
        private val activity: PrepaidPlansActivity, private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        activity.selectedType = typeList[pos]
        // If no zone has been picked yet, no fetch happens here, and picking the zone later starts
        // it.
        if (activity.selectedZone.isNotEmpty() && activity.selectedType.isNotEmpty()) {
            activity.fetchPlans()
        }
        activity.findViewById<AutoCompleteTextView>(R.id.etType).setText(activity.selectedType)
        bottomSheetDialog.dismiss()
    }
}
