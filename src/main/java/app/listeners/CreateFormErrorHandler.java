/*
 * RxJava error consumer for the create-form screen: the received object is cast to Throwable and
 * handed, with the stored activity, to ExtKt.showGenericError. A non-Throwable argument would fail
 * the cast.
 */
package app.listeners;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class CreateFormErrorHandler implements Consumer {
    public final CreateFormActivity activity;

    public CreateFormErrorHandler(CreateFormActivity createFormActivity) {
        this.activity = createFormActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        CreateFormActivity activity = this.activity;
        Throwable th = (Throwable)obj;
        ExtKt.showGenericError(th, activity);
    }
}
