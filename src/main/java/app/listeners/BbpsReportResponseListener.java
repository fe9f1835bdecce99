package app.listeners;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.BBPSReportActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Listener response on BbpsReport.
 *
 * @param activity The BbpsReportActivity instance.
 */

public final class BbpsReportResponseListener implements Consumer<BaseResponse> {

    private final BBPSReportActivity activity;

    public BbpsReportResponseListener(BBPSReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the report list from the response, or the logout dialog and the no data image on failure.
     *
     * @param response The BaseResponse bean.
     */
    @Override
    public void accept(final BaseResponse response) {
        if (response.getStatus() == 1) {
            Type type = new BBPSReportListType().getType();
            // Parses the text form of getDataList().getAsJsonArray() with Gson into the report list type.
            ArrayList bbpsReports = new Gson().fromJson(response.getDataList().getAsJsonArray().toString(), type);
            // Clearing first makes each successful fetch replace the shown reports instead of
            // appending to them.
            activity.reports.clear();
            activity.reports.addAll(bbpsReports);
            activity.reportAdapter.notifyDataSetChanged();
            // The no data image is hidden only when the parsed list has entries.
            if (bbpsReports.size() > 0) {
                ExtKt.hide(activity.findViewById(R.id.ivNoData));
            } else {
                ExtKt.makeVisible(activity.findViewById(R.id.ivNoData));
            }
        } else {
            activity.showLogoutDialog(response.isAppOut());
            // Reports are cleared only when the data list is JSON null; other failures leave
            // earlier reports in place.
            if (response.getDataList() instanceof JsonNull) {
                activity.reports.clear();
                activity.reportAdapter.notifyDataSetChanged();
                ExtKt.makeVisible(activity.findViewById(R.id.ivNoData));
            }
        }
    }

}
