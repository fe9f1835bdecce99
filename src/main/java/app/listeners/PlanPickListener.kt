/*
 * Returns the amount of the tapped plan to the calling screen under "Amount" with RESULT_OK, then
 * closes.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elmelin.utility.activities.PrepaidPlansActivity

class PlanPickListener(private val activity: PrepaidPlansActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view must be non-null and tagged with an Int index into plans.
        activity.setResult(Activity.RESULT_OK,Intent().putExtra("Amount",activity.plans[v!!.tag as Int].amount))
        activity.finish()
    }
}
