/*
 * Casts each emitted result to Balance, shows its msg in a dialog on the activity, then refetches
 * the UPI history.
 */
package app.listeners

import com.elmelin.utility.activities.AddMoneyUpiActivity
import com.elmelin.utility.models.Balance
import io.reactivex.functions.Consumer

class BalanceObserver(private val activity: AddMoneyUpiActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        val response = t as Balance
        activity.apply {
            alertDialog(response.msg)
            fetchUpiHistory()
        }
    }
}
