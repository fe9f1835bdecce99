/*
 * Click handler that opens FundTransferActivity for a result, passing along the member report
 * captured at construction, and then dismisses the bottom sheet it was given.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.models.MemberReport;

public final class ManageMemberTransferClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheet;

    public ManageMemberTransferClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        ManageMemberActivity manageMemberActivity = this.activity;
        MemberReport memberReport = this.memberReport;
        AppCompatDialog dialog = this.bottomSheet;
        // The report is stored under the fully qualified name of the MemberReport class, so the
        // receiving screen must read it with that same key. Request code 101 lets the returned
        // result be matched to this launch.
        manageMemberActivity.startActivityForResult(new Intent(manageMemberActivity, FundTransferActivity.class).putExtra(MemberReport.class.getName(), memberReport), 101);
        dialog.dismiss();
    }
}
