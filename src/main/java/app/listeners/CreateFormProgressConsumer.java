/*
 * RxJava Consumer that ignores whatever value it receives and shows the create-form activity's
 * progress indicator by calling showProgress through the BaseActivity type.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.BaseActivity;
import com.elmelin.utility.activities.CreateFormActivity;


public final class CreateFormProgressConsumer implements Consumer<Object> {
    public final CreateFormActivity activity;

    public CreateFormProgressConsumer(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showProgress();
    }
}
