/*
 * Applies a member-list response to the manage-member screen. With status 1 it parses the data
 * list into members, replaces the activity's list, refreshes the adapter and shows or hides the
 * no-data image by list size. Otherwise it passes isAppOut to showLogoutDialog. In that case, only
 * when the data list is JSON null, it empties the list and shows the no-data image.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ManageMemberResponseConsumer implements Consumer {
    public final ManageMemberActivity activity;

    public ManageMemberResponseConsumer(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        ManageMemberActivity manageMemberActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            // getAsJsonArray throws IllegalStateException if the data is not a JSON array. The
            // array is re-serialised and parsed with MemberReportListType to get typed entries.
            ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportListType().getType());
            // Clearing and then calling addAll replaces the contents in place, keeping the same
            // members list object instead of assigning a new one.
            manageMemberActivity.members.clear();
            manageMemberActivity.members.addAll(arrayList);
            RecyclerView.Adapter adapter = manageMemberActivity.memberAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // A size of 0, as from an empty array [], falls through to showing ivNoData. One
                // or more entries hide it.
                if (arrayList.size() > 0) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) manageMemberActivity.findViewById(R.id.ivNoData);
                    ExtKt.hide(appCompatImageView);
                    return;
                }
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) manageMemberActivity.findViewById(R.id.ivNoData);
                ExtKt.show2(appCompatImageView2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("memberAdapter");
            throw null;
        }
        manageMemberActivity.showLogoutDialog(baseResponse.isAppOut());
        // On failure with a data list that is not null, the current members and the no-data image
        // are left as they were.
        if (baseResponse.getDataList() instanceof JsonNull) {
            AppCompatImageView appCompatImageView3 = (AppCompatImageView) manageMemberActivity.findViewById(R.id.ivNoData);
            ExtKt.show2(appCompatImageView3);
            manageMemberActivity.members.clear();
            RecyclerView.Adapter adapter2 = manageMemberActivity.memberAdapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("memberAdapter");
                throw null;
            }
        }
    }
}
