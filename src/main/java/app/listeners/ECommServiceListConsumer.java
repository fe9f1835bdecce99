/*
 * On a response with status 1, parses the data array into service entries, appends them to the
 * activity's service list and refreshes the service adapter. Any other status goes to the logout
 * dialog, with the response's app-out flag passed through.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ECommServiceListConsumer implements Consumer<Object> {
    public final ECommActivity activity;

    public ECommServiceListConsumer(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList list =
                    new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new ServiceListToken().getType());
            // Entries are appended rather than replaced, so a repeated call keeps the earlier
            // items and can duplicate them.
            activity.services.addAll(list);
            RecyclerView.Adapter adapter = activity.serviceAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // This line runs only when serviceAdapter is still null, and it raises the Kotlin
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
