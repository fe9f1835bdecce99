package app.listeners;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.models.BaseResponse;

import java.util.ArrayList;

public final class ECommServiceListConsumer implements Consumer<Object> {
    public final ECommActivity activity;

    public ECommServiceListConsumer(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultCode = ECommActivity.DEFAULT_CODE;
        // Status 1 loads the services. Any other status shows the logout dialog with the
        // response's isAppOut flag.
        if (baseResponse.getStatus() == 1) {
            ArrayList list =
                    new h.i.b.j_2().d(baseResponse.getDataList().a().toString(), new ServiceListTypeToken().getType());
            // Items are appended without clearing, so each successful response adds to the
            // services already held.
            activity.services.addAll(list);
            RecyclerView.d adapter = activity.serviceAdapter;
            if (adapter != null) {
                adapter.a_3.b();
            } else {
                // The services have already been appended when this is reached. Throwing null
                // raises a NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
