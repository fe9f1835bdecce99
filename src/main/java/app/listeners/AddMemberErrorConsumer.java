/*
 * RxJava error callback for the add-member screen that casts the received object to Throwable and
 * passes it, with the activity, to the shared generic-error display.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;

public final class AddMemberErrorConsumer implements Consumer<Object> {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.showGenericError(throwable, activity);
    }
}
