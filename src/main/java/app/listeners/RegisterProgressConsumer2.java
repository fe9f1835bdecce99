/*
 * RxJava Consumer that discards whatever value it receives and shows the register activity's
 * progress indicator by calling showProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.RegisterActivity;


public final class RegisterProgressConsumer2 implements Consumer<Object> {
    public final RegisterActivity activity;

    public RegisterProgressConsumer2(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showProgress();
    }
}
