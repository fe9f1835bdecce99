/*
 * A Function0 callback that finishes the given OperatorActivity when invoked.
 */
package app.listeners

import com.elmelin.utility.activities.OperatorActivity

class OperatorActivityFinisher(private val activity: OperatorActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }

}
