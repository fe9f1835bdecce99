/*
 * Fills the DTH plans list from a BaseResponse. It passes the app-out flag to the activity's
 * logout dialog check and parses the data array with Gson. It then replaces the activity's plans
 * with the parsed list, refreshes the adapter, and shows or hides the no-data image.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DTHPlansActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DthPlansResponseConsumer implements Consumer<Object> {

	public final DTHPlansActivity activity;

	public DthPlansResponseConsumer(DTHPlansActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		BaseResponse it = (BaseResponse) obj;
		activity.showLogoutDialog(it.isAppOut());
		// The JSON array is turned back into a string and parsed with the PlanListToken type,
		// which tells Gson the element type of the list.
		ArrayList plansList = (ArrayList) new Gson().fromJson(it.getDataList().getAsJsonArray().toString(), new PlanListToken().getType());
		// Clearing and refilling keeps the same plans list object instead of assigning a new one.
		activity.plans.clear();
		activity.plans.addAll(plansList);
		RecyclerView.Adapter plansAdapter = activity.plansAdapter;
		// plansAdapter acts as a lateinit property: if it was never set, Intrinsics throws
		// UninitializedPropertyAccessException naming it, and the throw below is never reached.
		if (plansAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("plansAdapter");
			throw null;
		}
		// Tells the adapter's observers that the whole data set changed
		plansAdapter.notifyDataSetChanged();
		// With 3 plans, for example, the no-data image is hidden; with 0 plans it is made visible.
		if (activity.plans.size() > 0) {
			AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
			ExtKt.hide(ivNoData);
			return;
		}
		AppCompatImageView ivNoData2 = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
		ExtKt.makeVisible(ivNoData2);
	}
}
