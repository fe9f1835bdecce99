/*
 * Shows the message of an add-member response in an alert dialog whose action is a
 * FinishResultAction bound to the activity.
 */
package app.listeners

import com.elmelin.utility.activities.AddMemberActivity
import com.elmelin.utility.models.BaseResponse
import io.reactivex.functions.Consumer

class AddMemberResponseConsumer(private val activity: AddMemberActivity) : Consumer<Any?> {

    override fun accept(x: Any?) {
        (x as BaseResponse?)?.run {
            activity.alertDialog(msg, FinishResultAction(activity))
        }
    }
}
