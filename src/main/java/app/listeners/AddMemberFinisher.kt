/*
 * Callback that reports a successful result to the add-member screen's caller and then closes that
 * screen.
 */
package app.listeners

import android.app.Activity
import com.elmelin.utility.activities.AddMemberActivity

class AddMemberFinisher(private val activity: AddMemberActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
