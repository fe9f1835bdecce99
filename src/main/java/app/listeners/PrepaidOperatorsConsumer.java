/*
 * Handles the operator-list response for the prepaid screen. On status 1 it parses the data list
 * with Gson, using the type from OperatorListToken, appends the result to the activity's operators
 * and refreshes operatorAdapter. Any other status shows the logout dialog with the response's
 * app-out flag.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.models.BaseResponse;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PrepaidOperatorsConsumer implements Consumer {
    public final PrepaidActivity activity;

    public PrepaidOperatorsConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        PrepaidActivity prepaidActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList operatorList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListToken().getType());
            // addAll appends, so a second successful response adds the same operators again.
            prepaidActivity.operators.addAll(operatorList);
            RecyclerView.Adapter adapter = prepaidActivity.operatorAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
                throw null;
            }
        } else {
            prepaidActivity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
