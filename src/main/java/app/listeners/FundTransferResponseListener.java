package app.listeners;

import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.MemberReport;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Listener for fund transfer response.
 *
 * @param activity The FundTransferActivity activity instance.
 */
public final class FundTransferResponseListener implements Consumer<BaseResponse> {
    private final FundTransferActivity activity;

    public FundTransferResponseListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Fund transfer will get the member from the response and display the member details.
     * Otherwise the logout dialog is shown if the app is out.
     * @param response The response.
     */
    @Override
    public void accept(BaseResponse response) {
        if (response.getStatus() == 1) {
            Type type = new MemberReportListType2().getType();
            // Parses the text form of getDataList().getAsJsonArray() with Gson into a list of MemberReport.
            ArrayList<MemberReport> memberReports = new Gson().fromJson(response.getDataList().getAsJsonArray().toString(), type);
            // Only the first member is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            activity.member = memberReports.get(0);
            activity.showMemberDetails();
        } else {
            // Any other status shows the logout dialog and leaves the current member unchanged.
            activity.showLogoutDialog(response.isAppOut());
        }

    }

}
