/*
 * Edit action in a member's bottom sheet: it starts AddMemberActivity for result with request code
 * 101, passing the chosen MemberReport under the key MemberReport.class.getName(), then dismisses
 * the sheet. The receiving activity has to read the member with that same key string, and code 101
 * is what lets the caller's onActivityResult tell this return apart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.models.MemberReport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ManageMemberEditClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;

    public final MemberReport memberReport;

    public final BottomSheetDialog bottomSheetDialog;

    public ManageMemberEditClickListener(ManageMemberActivity manageMemberActivity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = manageMemberActivity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageMemberActivity activity = this.activity;
        MemberReport memberReport = this.memberReport;
        AppCompatDialog dialog = this.bottomSheetDialog;
        activity.startActivityForResult(new Intent(activity, AddMemberActivity.class).putExtra(MemberReport.class.getName(), memberReport), 101);
        dialog.dismiss();
    }
}
