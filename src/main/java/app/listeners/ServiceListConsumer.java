/*
 * Handles the service-list response on the e-commerce report screen. A status of 1 means success:
 * the JSON array in dataList is parsed into ServiceList objects and added to the activity's list,
 * an "All Service" entry is put at the front, and the adapter is refreshed. Any other status leads
 * to the logout dialog instead.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.ServiceList;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceListConsumer implements Consumer {
    public final EComReportActivity activity;

    public ServiceListConsumer(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            // Gson parses the array's JSON text into the list type given by ServiceListToken.
            ArrayList list = (ArrayList) new Gson().fromJson(response.getDataList().getAsJsonArray().toString(),
                    new ServiceListToken().getType());
            // The existing list is not cleared, so each successful response adds its items and
            // another "All Service" entry.
            activity.serviceList.addAll(list);
            // Inserted after the server items so that it ends up at index 0.
            activity.serviceList.add(0, new ServiceList(0, "All Service", 0));
            RecyclerView.Adapter serviceAdapter = activity.serviceAdapter;
            if (serviceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
            }
            serviceAdapter.notifyDataSetChanged();
        } else {
            // The response's isAppOut flag is passed to showLogoutDialog.
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
