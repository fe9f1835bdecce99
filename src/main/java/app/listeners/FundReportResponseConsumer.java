/*
 * Handles the fund report response. On status 1 it parses the data list array into report entries
 * and replaces the activity's reportList with them. It then refreshes the adapter and shows or
 * hides the no-data image depending on whether any entries came back. Any other status calls the
 * logout dialog with the response's app-out flag.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.FundReportActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class FundReportResponseConsumer implements Consumer {
    public final FundReportActivity activity;

    public FundReportResponseConsumer(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        // Only status 1 is parsed; the data list is read as an array without a type check.
        if (response.getStatus() == 1) {
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(response.getDataList().getAsJsonArray().toString(), new FundReportListType().getType());
            activity.reportList.clear();
            activity.reportList.addAll(list);
            activity.reportAdapter.notifyDataSetChanged();
            // The check runs after the list is replaced. An empty array gives size 0, so the
            // no-data image is shown over the empty list.
            if (activity.reportList.size() > 0) {
                AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(ivNoData);
            } else {
                AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.show(ivNoData);
            }
        } else {
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
