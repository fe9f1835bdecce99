/*
 * Applies a ledger server response to the ledger screen. On status 1 it parses the entries, fills
 * the activity's all, debit, credit and visible lists, and refreshes the display. Any other status
 * shows the logout dialog with the app-out flag, empties the all, debit and credit lists, and
 * refreshes.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.LedgerActivity;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.models.Ledger;
import com.google.gson.Gson;

import java.util.ArrayList;


public final class LedgerResponseConsumer implements Consumer<Object> {
    public final LedgerActivity activity;

    public LedgerResponseConsumer(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void accept(Object obj) {
        LedgerActivity ledgerActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            // Gson parses the JSON text of the data array using the list type from
            // LedgerListTypeToken.
            ArrayList list = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new LedgerListTypeToken().getType());
            ledgerActivity.allEntries.clear();
            ledgerActivity.allEntries.addAll(list);
            ledgerActivity.debitEntries.clear();
            ArrayList debitEntries = ledgerActivity.debitEntries;
            // entries without a credit amount are debits
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                // The comparison is exactly 0.0. An entry with both credit and debit at 0.0 lands
                // in both the debit and credit lists, and one with both non-zero lands in neither.
                if (((Ledger) next).getCredit() == 0.0d) {
                    arrayList.add(next);
                }
            }
            debitEntries.addAll(arrayList);
            ledgerActivity.creditEntries.clear();
            ArrayList creditEntries = ledgerActivity.creditEntries;
            // entries without a debit amount are credits
            ArrayList arrayList2 = new ArrayList();
            for (Object next2 : list) {
                if (((Ledger) next2).getDebit() == 0.0d) {
                    arrayList2.add(next2);
                }
            }
            creditEntries.addAll(arrayList2);
            ledgerActivity.visibleEntries.addAll(list);
            // refreshList runs only after every list has been filled, so it sees their final
            // contents.
            ledgerActivity.refreshList();
            return;
        }
        ledgerActivity.showLogoutDialog(baseResponse.isAppOut());
        ledgerActivity.allEntries.clear();
        ledgerActivity.debitEntries.clear();
        ledgerActivity.creditEntries.clear();
        ledgerActivity.refreshList();
    }
}
