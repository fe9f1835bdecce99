/*
 * Rx Action that calls hideProgress on the held FundTransferActivity through its BaseActivity
 * type. It fits any stream step that takes a no-argument Action.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.FundTransferActivity;

public final class FundTransferHideProgressTask implements Action {
    public final FundTransferActivity activity;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideProgress();
    }

    public FundTransferHideProgressTask(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }
}
