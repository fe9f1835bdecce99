/*
 * Applies a tapped DTH pack row: stores the pack from packList on the activity, shows it in the
 * pack field, reloads plans and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.DTHPlansActivity
import com.elmelin.utility.utils.packList
import com.google.android.material.bottomsheet.BottomSheetDialog

class DTHPackClickListener(
        private val activity: DTHPlansActivity, private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The row tag must be a valid index into packList.
        val index: Int = v.tag as Int
        activity.packType = packList[index]
        activity.findViewById<AutoCompleteTextView>(R.id.etPack).setText(activity.packType)
        activity.loadPlans()
        bottomSheetDialog.dismiss()
    }
}
