/*
 * Receives a BaseResponse from an Rx stream and refreshes the activity's group picker from it.
 * When the data list is a JSON array, Gson turns it into a list, which replaces the contents of
 * the activity's groupList before the group adapter is told to redraw. A null response is ignored.
 * A data list that is not an array leaves the current groups as they are.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

public final class AddMemberGroupsConsumer implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberGroupsConsumer(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response != null) {
            JsonElement dataList = response.getDataList();
            // A null data list throws NullPointerException here instead of being skipped the way a
            // null response is.
            Objects.requireNonNull(dataList);
            if (dataList instanceof JsonArray) {
                // The array is written back to a JSON string and parsed with the type from
                // KeyValueListTypeToken, and that type decides what the list holds.
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(response.getDataList().getAsJsonArray().toString(), new KeyValueListTypeToken().getType());
                // The existing groupList object is kept: only its contents are swapped, then the
                // adapter is notified.
                activity.groupList.clear();
                activity.groupList.addAll(list);
                activity.groupAdapter.notifyDataSetChanged();
            }
        }
    }
}
