/*
 * Success consumer for ECommActivity's operator request. A status of 1 has its data list parsed
 * with Gson and appended to the activity's operators and filteredOperators, then the adapter is
 * told to redraw. Any other status opens the logout dialog instead.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ECommOperatorListConsumer implements Consumer<Object> {
    public final ECommActivity activity;

    @Override
    public final void accept(Object response) {
        ECommActivity eCommActivity = this.activity;
        // On a status other than 1, the response's isAppOut flag goes to showLogoutDialog and both
        // lists stay unchanged.
        if (((BaseResponse) response).getStatus() != 1) {
            eCommActivity.showLogoutDialog(((BaseResponse) response).isAppOut());
            return;
        }
        // The JSON array is turned back into a string so Gson can parse it against the list type
        // from OperatorListListType.
        ArrayList arrayList = (ArrayList) new Gson().fromJson(((BaseResponse) response).getDataList().getAsJsonArray().toString(), new OperatorListListType().getType());
        eCommActivity.operators.addAll(arrayList);
        // filteredOperators receives the distinct entries of the whole operators list, not only
        // the new ones. For example, if operators held [A] and [B, A] arrives, operators becomes
        // [A, B, A] and filteredOperators gains A and B.
        eCommActivity.filteredOperators.addAll(CollectionsKt.toList(CollectionsKt.distinct(eCommActivity.operators)));
        RecyclerView.Adapter adapter = eCommActivity.operatorAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only while operatorAdapter is still unset; the late-init check throws after the
        // lists were already filled.
        Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
        throw null;
    }

    public ECommOperatorListConsumer(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }
}
