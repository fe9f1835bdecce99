package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.PrepaidActivity;
import com.elmelin.utility.models.BaseResponse;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the operator list response. On status 1, the parsed operators are added to the
 * activity's list and the adapter is notified.
 */
public final class PrepaidOperatorsConsumer implements Consumer {
    public final PrepaidActivity activity;

    public PrepaidOperatorsConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        PrepaidActivity prepaidActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultMode = PrepaidActivity.DEFAULT_MODE;
        if (baseResponse.getStatus() == 1) {
            ArrayList operatorList = (ArrayList) new h.i.b.j_2().d(baseResponse.getDataList().a().toString(), new OperatorListTypeTokenCopy().getType());
            // Items are appended to any operators already in the list, not replacing them.
            prepaidActivity.operators.addAll(operatorList);
            RecyclerView.d adapter = prepaidActivity.operatorAdapter;
            if (adapter != null) {
                adapter.a_3.b();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
                throw null;
            }
        } else {
            // Any status other than 1 shows the logout dialog, passing isAppOut through.
            prepaidActivity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
