/*
 * RxJava Consumer that ignores its argument and calls showProgress on the postpaid activity, for
 * doOnSubscribe hooks.
 */
package app.listeners;

import com.elmelin.utility.activities.PostpaidActivity;

import io.reactivex.functions.Consumer;

public final class PostpaidProgressConsumer implements Consumer {
    public final PostpaidActivity activity;

    public PostpaidProgressConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
