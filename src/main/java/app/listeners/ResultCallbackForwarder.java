package app.listeners;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each result to the helper's callback as set at delivery time. With no callback set, the
 * result is dropped.
 */
public final class ResultCallbackForwarder implements g.a.e.b {
    public final ActivityResultHelper source;

    public ResultCallbackForwarder(ActivityResultHelper activityResultHelper) {
        this.source = activityResultHelper;
    }

    @Override
    public final void a(Object obj) {
        ActivityResultHelper activityResultHelper = this.source;
        Intrinsics.e(activityResultHelper, "this$0");
        ActivityResultHelper.ResultCallback resultCallback = activityResultHelper.callback;
        if (resultCallback != null) {
            Intrinsics.c(resultCallback);
            resultCallback.onResult(obj);
        }
    }
}
