/*
 * Fills the registration screen's state list from a response whose dataList holds key-value pairs.
 * A null response is ignored. A dataList that is not a JSON array leaves the current list as it
 * was. An array replaces the list contents, after which the adapter is notified.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.activities.RegisterActivity;
import com.elmelin.utility.models.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StateListConsumer implements Consumer {
    public final RegisterActivity activity;

    public StateListConsumer(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        // A null response leaves the list and adapter untouched.
        if (response != null) {
            JsonElement dataList = response.getDataList();
            // A response with a null dataList throws NullPointerException here instead of being
            // skipped.
            Objects.requireNonNull(dataList);
            // A non-array element, such as an object or a primitive, skips the update without any
            // error.
            if (dataList instanceof JsonArray) {
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(response.getDataList().getAsJsonArray().toString(), new KeyValueListTypeToken().getType());
                // Clearing before addAll makes each response replace the states instead of
                // appending to them.
                activity.stateList.clear();
                activity.stateList.addAll(list);
                RecyclerView.Adapter stateAdapter = activity.stateAdapter;
                // Throws UninitializedPropertyAccessException when stateAdapter was never
                // assigned, so notifyDataSetChanged is not called on null.
                if (stateAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stateAdapter");
                }
                stateAdapter.notifyDataSetChanged();
            }
        }
    }
}
