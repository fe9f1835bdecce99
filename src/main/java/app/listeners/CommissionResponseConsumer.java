/*
 * Applies a commission-list server response to the commission screen. On status 1 it parses the
 * data array into commission rows, splits them by operator type into the activity's prepaid,
 * postpaid and DTH lists, and then tells each of the three adapters to redraw. Any other status
 * goes to the activity's logout dialog with the response's app-out flag, and the lists are left as
 * they were.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.CommissionActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.Commission;
import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionResponseConsumer implements Consumer<Object> {
    public final CommissionActivity activity;

    public CommissionResponseConsumer(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void accept(Object obj) {
        CommissionActivity commissionActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            // The data array is turned back into JSON text and parsed by Gson with the list type
            // that CommissionListType supplies.
            ArrayList list = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new CommissionListType().getType());
            // The activity's own list objects are cleared and refilled rather than replaced, so
            // any references already held to them stay valid.
            commissionActivity.prepaidList.clear();
            ArrayList prepaidList = commissionActivity.prepaidList;
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                // Matching is an exact, case-sensitive string comparison: a row whose type is none
                // of Prepaid, Postpaid or DTH lands in no list, and a null type matches nothing.
                if (Intrinsics.areEqual(((Commission) next).getOpType(), "Prepaid")) {
                    arrayList.add(next);
                }
            }
            prepaidList.addAll(arrayList);
            commissionActivity.postpaidList.clear();
            ArrayList postpaidList = commissionActivity.postpaidList;
            ArrayList arrayList2 = new ArrayList();
            for (Object next2 : list) {
                if (Intrinsics.areEqual(((Commission) next2).getOpType(), "Postpaid")) {
                    arrayList2.add(next2);
                }
            }
            postpaidList.addAll(arrayList2);
            commissionActivity.dthList.clear();
            ArrayList dthList = commissionActivity.dthList;
            ArrayList arrayList3 = new ArrayList();
            for (Object next3 : list) {
                if (Intrinsics.areEqual(((Commission) next3).getOpType(), "DTH")) {
                    arrayList3.add(next3);
                }
            }
            dthList.addAll(arrayList3);
            // Adapters are checked in the order prepaid, postpaid, DTH. The first one still null
            // throws Kotlin's uninitialized-property exception naming it, and the adapters after
            // it are not notified, although all three lists are already refilled.
            RecyclerView.Adapter prepaidAdapter = commissionActivity.prepaidAdapter;
            if (prepaidAdapter != null) {
                prepaidAdapter.notifyDataSetChanged();
                RecyclerView.Adapter postpaidAdapter = commissionActivity.postpaidAdapter;
                if (postpaidAdapter != null) {
                    postpaidAdapter.notifyDataSetChanged();
                    RecyclerView.Adapter dthAdapter = commissionActivity.dthAdapter;
                    if (dthAdapter != null) {
                        dthAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dthAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postpaidAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prepaidAdapter");
                throw null;
            }
        } else {
            commissionActivity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
