package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the EComReportActivity order-report response. The found orders replace the rows of
 * the report list.
 */
public final class EComReportSuccessConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportSuccessConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        EComReportActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Each search replaces the earlier result; a status other than 1, or no order array,
        // leaves the list empty.
        activity.getReports().clear();
        if (baseResponse.getStatus() == 1 && baseResponse.getDataList() instanceof JsonArray) {
            ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new EComReportListType().getType());
            activity.getReports().addAll(arrayList);
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
        RecyclerView.Adapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
    }
}
