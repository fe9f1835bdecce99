/*
 * Sets the activity's gender from the tapped row of genderList, shows it in the gender field, then
 * closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RegisterActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class RegisterGenderClickListener(
        private val activity: RegisterActivity, private val genderList: ArrayList<Any>,
        private val bottomSheetGender: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos: Int = v.tag as Int
        // Each genderList entry must be a String, or the cast throws.
        activity.gender = genderList[pos] as String
        activity.findViewById<AutoCompleteTextView>(R.id.etGender).setText(activity.gender)
        bottomSheetGender.dismiss()
    }
}
