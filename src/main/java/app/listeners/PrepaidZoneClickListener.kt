/*
 * Stores the tapped prepaid zone on the activity and fetches plans once both a zone and a type are
 * set. It then shows the zone in its field and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.PrepaidPlansActivity
import com.elmelin.utility.utils.zoneList
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidZoneClickListener(
        private val activity: PrepaidPlansActivity, private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        activity.selectedZone = zoneList[pos]
        // If no type has been picked yet, no fetch happens here, and picking the type later starts
        // it.
        if (activity.selectedZone.isNotEmpty() && activity.selectedType.isNotEmpty()) {
            activity.fetchPlans()
        }
        activity.findViewById<AutoCompleteTextView>(R.id.etZone).setText(activity.selectedZone)
        bottomSheetDialog.dismiss()
    }
}
