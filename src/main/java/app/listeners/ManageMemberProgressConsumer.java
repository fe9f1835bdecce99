/*
 * Subscription hook for member-list requests. Given the Disposable at subscribe time, it calls
 * showProgress on the manage-member activity so the indicator shows while the request is in
 * flight.
 */
package app.listeners;

import com.elmelin.utility.activities.ManageMemberActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ManageMemberProgressConsumer implements Consumer {
    public final ManageMemberActivity activity;

    public ManageMemberProgressConsumer(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        ManageMemberActivity manageMemberActivity = this.activity;
        Disposable disposable = (Disposable) obj;
        manageMemberActivity.showProgress();
    }
}
