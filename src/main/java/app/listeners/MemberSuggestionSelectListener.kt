package app.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.FundTransferActivity
import com.elmelin.utility.models.MemberReport

/**
 * Suggestion listener of the member id field: the picked downline member is filled in and shown,
 * as when a member is passed to the screen.
 */
class MemberSuggestionSelectListener(
    private val activity: FundTransferActivity,
    private val members: List<MemberReport>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // position counts within the filtered suggestions, so the member is found by its
        // "mobile - name" text.
        val suggestion = parent.getItemAtPosition(position) as String
        val member = members.first { it.mobile + " - " + it.name == suggestion }
        activity.findViewById<AutoCompleteTextView>(R.id.etMemberId).setText(member.mobile, false)
        activity.member = member
        activity.memberId = member.memID
        activity.mobile = member.mobile
        activity.showMemberDetails()
    }
}
