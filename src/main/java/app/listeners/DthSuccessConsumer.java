package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Handles the DTH operator list response. On status 1, the parsed operators are added to the
 * activity's list and the adapter is notified; any other status goes to the logout dialog.
 */
public final class DthSuccessConsumer implements Consumer<Object> {
    public final DTHActivity activity;

    public DthSuccessConsumer(DTHActivity dthActivity) {
        this.activity = dthActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList operatorList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListToken().getType());
            // Items are appended to any operators already in the list.
            activity.operators.addAll(operatorList);
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            adapter.notifyDataSetChanged();
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
