/*
 * Opens the detail sheet for one recharge-history entry. The clicked view's tag is the entry's
 * index in historyList. Its fields are copied into activity.layoutDetails, and the status text
 * picks the colour, the second heading and whether the complaint button shows. The complaint
 * listener is rebound to this entry, and the bsdTD sheet is shown last.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RechargeHistoryActivity
import com.elmelin.utility.utils.getColorStateListCompat
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.show
import com.google.android.material.button.MaterialButton

class RechargeDetailsClickListener(private val activity: RechargeHistoryActivity):View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag must be an Int index into historyList; a null view or a non-Int tag throws.
        var holder=activity.historyList[view?.tag as Int]
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvOrderId).text=holder.orderID.toString()
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvNumber).text=holder.mobileNo
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvProvider).text=holder.provider
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvType).text=holder.type
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvVia).text=holder.via
        // A missing rollback date is shown as "N/A".
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvRefundOn).text=holder.rollbackDate ?: "N/A"
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvTransactionId).text=holder.transID
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvStatus).text=holder.status
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvDateTime).text=holder.date
        // Two decimals in the default locale, e.g. 12.5 becomes "12.50" (the separator may differ
        // by locale).
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvAmount).text=String.format("%.2f",holder.amount)
        // Cleared so text left from a previously shown entry does not remain.
        activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvMsg).text = ""
        // Matching ignores case, so "SUCCESS" also takes this branch and only this branch shows
        // the complaint button.
        if(holder.status.equals("Success",true)){
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorLightGreen))
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvHeading2).text="Your transaction was successful"
            activity.layoutDetails.findViewById<MaterialButton>(R.id.btnComplain).show()
        }else if(holder.status.equals("Failure",true) || holder.status.equals("Rollback", true)){
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorRed))
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvHeading2).text="Your transaction was unsuccessful"
            activity.layoutDetails.findViewById<MaterialButton>(R.id.btnComplain).hide()
        }else{
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorBlue))
            activity.layoutDetails.findViewById<AppCompatTextView>(R.id.tvHeading2).text="Your transaction is under processing"
            activity.layoutDetails.findViewById<MaterialButton>(R.id.btnComplain).hide()
        }
        // Set on every click, even when the button is hidden, so it always refers to the entry
        // just shown.
        activity.layoutDetails.findViewById<MaterialButton>(R.id.btnComplain).setOnClickListener(RechargeHistoryComplainClickListener(activity,holder))
        // Shown only after every field has been filled.
        activity.bsdTD.show()
    }
}
