package app.listeners;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class AddMemberSuccessConsumer implements Consumer<Object> {
    public final AddMemberActivity activity;

    public AddMemberSuccessConsumer(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        int unsetValue = AddMemberActivity.UNSET_VALUE;
        // A null response is ignored, and the current items stay as they are.
        if (baseResponse != null) {
            h.i.b.o dataList = baseResponse.getDataList();
            // Throws a NullPointerException if the response has no data list.
            Objects.requireNonNull(dataList);
            if (dataList instanceof h.i.b.l_2) {
                ArrayList list = new h.i.b.j_2().d(baseResponse.getDataList().a().toString(), new MemberListTypeToken().getType());
                // Clearing first means the items are replaced, not appended to.
                activity.stateItems.clear();
                activity.stateItems.addAll(list);
                RecyclerView.d adapter = activity.stateAdapter;
                if (adapter != null) {
                    adapter.a_3.b();
                }else{
                    // The items have already been replaced when this is reached. Throwing null
                    // raises a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("stateAdapter");
                    throw null;
                }
            }
        }
    }
}
