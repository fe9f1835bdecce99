/*
 * Loads the postpaid operator list. On status 1 the dataList JSON array is parsed with Gson, using
 * OperatorListToken's type, appended to activity.operators, and operatorAdapter is told to redraw.
 * Otherwise showLogoutDialog receives isAppOut. The list is appended rather than replaced, so a
 * second success response adds its operators after the existing ones.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.PostpaidActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class PostpaidOperatorHandler implements Consumer {
    public final PostpaidActivity activity;

    public PostpaidOperatorHandler(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PostpaidActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListToken().getType());
            activity.operators.addAll(arrayList);
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            adapter.notifyDataSetChanged();
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
