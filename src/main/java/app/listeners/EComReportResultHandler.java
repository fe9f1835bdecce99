/*
 * Handles the operator-list response for the e-commerce report screen. On status 1 it parses
 * dataList with Gson into an ArrayList, using OperatorListToken2's type, appends it to
 * activity.operators, fills the filtered list and refreshes operatorAdapter. Any other status goes
 * to showLogoutDialog with the response's isAppOut flag.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.EComReportActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;

public final class EComReportResultHandler implements Consumer {
    public final EComReportActivity activity;

    public EComReportResultHandler(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        EComReportActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListToken2().getType());
            activity.operators.addAll(arrayList);
            // The filtered list receives a de-duplicated copy of the whole operators list;
            // distinct keeps the order in which items first appear.
            activity.getFilteredOperators().addAll(CollectionsKt.toList(CollectionsKt.distinct(activity.operators)));
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            adapter.notifyDataSetChanged();
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
