/*
 * Shows the add-member activity's progress indicator as soon as an RxJava stream is subscribed;
 * used as a doOnSubscribe callback, it ignores the Disposable it receives.
 */
package app.listeners;

import com.elmelin.utility.activities.AddMemberActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class AddMemberProgressConsumer implements Consumer<Disposable> {
    public final AddMemberActivity activity;

    public AddMemberProgressConsumer(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
