/*
 * Calls the add-money activity's showProgress and ignores its argument, so it can serve as an
 * RxJava doOnSubscribe hook, which receives a Disposable.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMoneyUpiActivity;

public final class AddMoneyUpiShowProgressConsumer implements Consumer<Object> {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiShowProgressConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
