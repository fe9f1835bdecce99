/*
 * Handles an add-member response by replacing the activity's state list with the entries parsed
 * from the response's data array and then refreshing the state adapter. A null response, or data
 * that is not a JSON array, leaves the list untouched.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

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
        if (baseResponse != null) {
            JsonElement dataList = baseResponse.getDataList();
            // A null data list throws NullPointerException here, before the instanceof check is
            // reached.
            Objects.requireNonNull(dataList);
            if (dataList instanceof JsonArray) {
                // The array goes back to JSON text so that Gson can rebuild it as a list of the
                // type given by KeyValueListTypeToken.
                ArrayList list = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new KeyValueListTypeToken().getType());
                // Clearing before adding leaves only the latest response's entries in the list.
                activity.stateItems.clear();
                activity.stateItems.addAll(list);
                RecyclerView.Adapter adapter = activity.stateAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }else{
                    // This branch runs only when stateAdapter is still null, and it raises the
                    // Kotlin uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("stateAdapter");
                    throw null;
                }
            }
        }
    }
}
