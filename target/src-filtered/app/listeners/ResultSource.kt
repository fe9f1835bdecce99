package app.listeners

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * An activity-result launcher registered once, whose callback can be swapped before each launch.
 */
class ResultSource<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>,
    var callback: OnResultListener<Any>?
) {

    interface OnResultListener<T> {
        fun onResult(response: T)
    }

    @Suppress("UNCHECKED_CAST")
    val launcher: ActivityResultLauncher<I> =
        caller.registerForActivityResult(contract, ResultCallbackForwarder(this as ResultSource<*, *>) as androidx.activity.result.ActivityResultCallback<O>)
}
