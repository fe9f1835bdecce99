/*
 * RxJava consumer that calls showProgress on the stored manage-member activity each time it is
 * invoked; the value it receives is ignored and no other state is touched.
 */
package app.listeners;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.ManageMemberActivity;

import io.reactivex.functions.Consumer;

public final class ManageMemberProgressHandler implements Consumer {
    public final ManageMemberActivity activity;

    public ManageMemberProgressHandler(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        activity.showProgress();
    }
}
