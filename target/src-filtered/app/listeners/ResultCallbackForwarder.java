package app.listeners;

import androidx.activity.result.ActivityResultCallback;

/**
 * Passes each result to the helper's callback as set at delivery time. With no callback set, the
 * result is dropped.
 */
public final class ResultCallbackForwarder implements ActivityResultCallback<Object> {
    public final ResultSource<?, ?> source;

    public ResultCallbackForwarder(ResultSource<?, ?> activityResultHelper) {
        this.source = activityResultHelper;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ResultSource<?, ?> activityResultHelper = this.source;
        ResultSource.OnResultListener<Object> resultCallback = activityResultHelper.getCallback();
        if (resultCallback != null) {
            resultCallback.onResult(obj);
        }
    }
}
