/*
 * RxJava Consumer that ignores the value it receives and calls showProgress on the change-password
 * activity it holds, for subscription-start hooks.
 */
package app.listeners;

import com.elmelin.utility.activities.ChangePasswordActivity;

import io.reactivex.functions.Consumer;

public final class ChangePasswordProgressConsumer implements Consumer {
    public final ChangePasswordActivity activity;

    public ChangePasswordProgressConsumer(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
