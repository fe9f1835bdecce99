/*
 * Opens an action bottom sheet for the member whose list index is the tapped view's tag. The
 * transfer and balance actions are hidden for one role and post combination and shown in all other
 * cases. The view, transfer and balance entries each get a listener that receives the activity,
 * the chosen member and this sheet.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.session.PreferencesStore as Preferences
import com.elmelin.utility.R
import com.elmelin.utility.activities.ManageMemberActivity
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.roleFilterOptions
import com.elmelin.utility.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog

class ManageMemberClickListener(private val activity: ManageMemberActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view or a non-Int tag throws here.
        val result = activity.members[view?.tag as Int]

        val bottomSheet = BottomSheetDialog(activity)
        val contentView = activity.layoutInflater.inflate(R.layout.bottom_sheet_action, null)
        bottomSheet.setContentView(contentView)

        // The actions are hidden only when the stored role equals the value of
        // roleFilterOptions[3] and the member's post equals the text of roleFilterOptions[1].
        if (Preferences.role == roleFilterOptions[3].value && result.post == roleFilterOptions[1].text) {
            contentView.findViewById<LinearLayout>(R.id.llTransfer).hide()
            contentView.findViewById<LinearLayout>(R.id.llBalance).hide()
        } else {
            contentView.findViewById<LinearLayout>(R.id.llTransfer).show()
            contentView.findViewById<LinearLayout>(R.id.llBalance).show()
        }

        contentView.findViewById<AppCompatTextView>(R.id.tvView).setOnClickListener(ManageMemberEditClickListener(activity, result, bottomSheet))

        contentView.findViewById<AppCompatTextView>(R.id.tvTransfer).setOnClickListener(ManageMemberTransferClickListener(activity, result, bottomSheet))

        contentView.findViewById<AppCompatTextView>(R.id.tvCheckBalance).setOnClickListener(MemberSmsClickListener(activity, result, bottomSheet))

        bottomSheet.show()
    }
}
