/*
 * Replaces the activity's UPI history with the list carried by a ListResponse, refreshes the
 * activity's adapter and toggles the empty-state image. The handler writes straight into
 * activity.upiHistory, so the adapter must be bound to that same list for notifyDataSetChanged to
 * show the new rows.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.models.ListResponse;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiListHandler implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiListHandler(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        AddMoneyUpiActivity activity = this.activity;
        ListResponse listResponse = (ListResponse) obj;
        // Clearing first makes each response a full replacement rather than an append.
        activity.upiHistory.clear();
        activity.upiHistory.addAll(listResponse.getData());
        RecyclerView.Adapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        // An empty result shows ivNoData; one or more rows hide it.
        if (activity.upiHistory.size() > 0) {
            AppCompatImageView appCompatImageView = (AppCompatImageView)activity.findViewById(R.id.ivNoData);
            ExtKt.hide(appCompatImageView);
        } else {
            AppCompatImageView appCompatImageView2 = (AppCompatImageView)activity.findViewById(R.id.ivNoData);
            ExtKt.show(appCompatImageView2);
        }
    }
}
