package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.ECommActivity;
import com.elmelin.utility.models.BaseResponse;

import java.util.ArrayList;

public final class ECommServiceListConsumer implements i.a.l.b {
    public final ECommActivity activity;

    public ECommServiceListConsumer(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultCode = ECommActivity.DEFAULT_CODE;
        j.o.b.e_2.e(activity, "this$0");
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
                j.o.b.e_2.n("serviceAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
