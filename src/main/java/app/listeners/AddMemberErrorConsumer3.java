/*
 * RxJava error callback for the add-member screen: it casts the emitted value to a Throwable and
 * hands it, together with the held activity, to the shared generic error display in ExtKt.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;


public final class AddMemberErrorConsumer3 implements Consumer<Object> {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer3(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity addMemberActivity = this.activity;
        Throwable th = (Throwable) obj;
        ExtKt.showGenericError(th, addMemberActivity);
    }
}
