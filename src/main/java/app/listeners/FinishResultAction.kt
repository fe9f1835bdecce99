/*
 * Sets RESULT_OK before finishing the member activity, so the launching screen receives that
 * result.
 */
package app.listeners

import android.app.Activity
import com.elmelin.utility.activities.AddMemberActivity

class FinishResultAction(private val activity: AddMemberActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
