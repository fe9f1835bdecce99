/*
 * Sends the tapped plan's amount back to the caller as the "Amount" extra with RESULT_OK, then
 * finishes the plans activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elmelin.utility.activities.DTHPlansActivity

class DTHPlanSelectClickListener(private val activity: DTHPlansActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val index: Int = v.tag as Int
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("Amount", activity.plans[index].amount))
        activity.finish()
    }
}
