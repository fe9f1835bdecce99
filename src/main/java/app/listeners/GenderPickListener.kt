/*
 * Handles a row click in the gender bottom sheet. The gender is stored on the activity, shown in
 * etGender, and the sheet is closed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class GenderPickListener(private val activity: AddMemberActivity, private val genderList: ArrayList<String>, private val bottomSheet: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The row's tag must be an Int index into genderList. Otherwise the cast or the lookup
        // throws.
        activity.gender = genderList[view.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etGender).setText(activity.gender)
        bottomSheet.dismiss()
    }
}
