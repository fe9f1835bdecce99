/*
 * Fills the prepaid plans screen from a server response. Successful data is parsed into plan rows
 * that replace the activity's plans list, the plans adapter is told to redraw, and the no-data
 * image is hidden when rows arrived or shown when the list is empty.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.PrepaidPlansActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidPlansResponseConsumer implements Consumer<Object> {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansResponseConsumer(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    /**
     * Only status 1 parses and shows the data list; any other status shows the logout dialog when
     * the server asks for it, else the server's message, and keeps the shown plans.
     */
    @Override
    public final void accept(Object obj) {
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() != 1) {
            // When isAppOut is set, the server's message is not shown; only the logout dialog
            // appears.
            if (baseResponse.isAppOut()) prepaidPlansActivity.showLogoutDialog(true);
            else prepaidPlansActivity.showDialog(prepaidPlansActivity, baseResponse.getMsg());
            return;
        }
        // Gson parses the JSON text of the data array using the list type from PlanListToken.
        ArrayList list = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new PlanListToken().getType());
        prepaidPlansActivity.plans.clear();
        prepaidPlansActivity.plans.addAll(list);
        RecyclerView.Adapter plansAdapter = prepaidPlansActivity.plansAdapter;
        // A plansAdapter that is still unset throws Kotlin's uninitialized-property exception; by
        // then plans already holds the new rows, but the no-data image keeps its previous state.
        if (plansAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plansAdapter");
            throw null;
        }
        plansAdapter.notifyDataSetChanged();
        AppCompatImageView appCompatImageView = (AppCompatImageView) prepaidPlansActivity.findViewById(R.id.ivNoData);
        // Visibility follows the parsed list size: 0 rows shows ivNoData, and 3 rows hides it.
        if (list.size() > 0) {
            ExtKt.hide(appCompatImageView);
        } else {
            ExtKt.show(appCompatImageView);
        }
    }
}
