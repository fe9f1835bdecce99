/*
 * Turns a member-list response into autocomplete suggestions for the fund-transfer member field.
 * On status 1 the JSON array in dataList is parsed into MemberReport objects, each mapped to a
 * "mobile - name" label, and the labels feed an ArrayAdapter on etMemberId. Any other status calls
 * showLogoutDialog with isAppOut. Labels are built in the parsed list's order, so index i in the
 * adapter matches element i of the list given to MemberSuggestionSelectListener.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.FundTransferActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.MemberReport;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class FundTransferMemberHandler implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferMemberHandler(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        FundTransferActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList<MemberReport> bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportListType2().getType());
            // collectionSizeOrDefault presizes the label list to the member count, since bean is a
            // Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bean, 10));
            for (MemberReport memberReport : bean) {
                arrayList.add(memberReport.getMobile() + " - " + memberReport.getName());
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, arrayList);
            ((AutoCompleteTextView)activity.findViewById(R.id.etMemberId)).setAdapter(arrayAdapter);
            ((AutoCompleteTextView)activity.findViewById(R.id.etMemberId)).setThreshold(1);
            ((AutoCompleteTextView)activity.findViewById(R.id.etMemberId)).setOnItemClickListener(new MemberSuggestionSelectListener(activity, bean));
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
