package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.CustomerInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

/**
 * Handles the DTH customer lookup. Status 1 fills the customer-info sheet from the CustomerInfo in
 * Data and shows it; app-out responses go to the logout dialog; any other result shows the server
 * message.
 */
public final class DthCustomerInfoConsumer implements Consumer<Object> {
    public final DTHActivity activity;

    public DthCustomerInfoConsumer(DTHActivity dthActivity) {
        this.activity = dthActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            // Data holds the customer record, either on its own or as the first item of an array.
            JsonElement data = baseResponse.getDataList();
            if (data.isJsonArray()) {
                data = data.getAsJsonArray().get(0);
            }
            CustomerInfo info = new Gson().fromJson(data, CustomerInfo.class);
            View view = activity.customerInfoView;
            ((AppCompatTextView) view.findViewById(R.id.tvCustomerName)).setText(info.getCustomerName());
            ((AppCompatTextView) view.findViewById(R.id.tvCustomerBalance)).setText(info.getCustomerBalance());
            ((AppCompatTextView) view.findViewById(R.id.tvPlanName)).setText(info.getCustomerPlanName());
            ((AppCompatTextView) view.findViewById(R.id.tvMonthlyRecharge)).setText(info.getCustomerMonthlyRecharge());
            ((AppCompatTextView) view.findViewById(R.id.tvNextRecharge)).setText(info.getCustomerNextRecharge());
            ((AppCompatTextView) view.findViewById(R.id.tvConnectionStatus)).setText(info.getCustomerDthConnectionStatus());
            activity.customerInfoSheet.show();
        } else if (baseResponse.isAppOut()) {
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showDialog(activity, baseResponse.getMsg());
        }
    }
}
