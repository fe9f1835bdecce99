/*
 * Routes an RxJava error to the shared ExtKt.handleError with the add-member activity as context;
 * the cast makes any non-Throwable argument fail with ClassCastException.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

public final class AddMemberErrorConsumer4 implements Consumer<Object> {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer4(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((java.lang.Throwable) obj, this.activity);
    }
}
