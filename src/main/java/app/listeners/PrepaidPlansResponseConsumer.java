package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidPlansActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;

import java.util.ArrayList;

import j.o.b.e_2;

public final class PrepaidPlansResponseConsumer implements i.a.l.b {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansResponseConsumer(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    /**
     * The status is never checked here, so the data list is parsed and shown whatever the response
     * status is.
     */
    @Override
    public final void a(Object obj) {
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        e_2.e(prepaidPlansActivity, "this$0");
        ArrayList list = (ArrayList) new h.i.b.j_2().d(baseResponse.getDataList().a().toString(), new PlanListType().getType());
        prepaidPlansActivity.plans.clear();
        prepaidPlansActivity.plans.addAll(list);
        RecyclerView.d plansAdapter = prepaidPlansActivity.plansAdapter;
        // The adapter must exist before a response arrives. If it is null, the method ends in a
        // throw after plans were already replaced.
        if (plansAdapter == null) {
            e_2.n("plansAdapter");
            throw null;
        }
        plansAdapter.a_3.b();
        AppCompatImageView appCompatImageView = (AppCompatImageView) prepaidPlansActivity.findViewById(R.id.ivNoData);
        e_2.d(appCompatImageView, "ivNoData");
        // An empty result shows the no-data image instead of a blank list.
        if (list.size() > 0) {
            ExtKt.hide(appCompatImageView);
        } else {
            ExtKt.show(appCompatImageView);
        }
    }
}
