package app.client.core.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Applies the tapped group of the add-member form: the group field shows its text, which the save
 * listener sends.
 */
class GroupSelectClickListener(
    private val activity: AddMemberActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tag must be the Int index into groupList, the list the group sheet shows.
        activity.group = activity.groupList[view.tag as Int].text
        activity.findViewById<AutoCompleteTextView>(R.id.etGroup).setText(activity.group)
        bottomSheet.dismiss()
    }
}
