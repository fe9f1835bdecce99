/*
 * Fills the fund report detail view from the tapped report and then shows it in the activity's
 * bottom sheet. Plain fields are copied as text and the amount is formatted to two decimals. The
 * status picks both a colour and a summary line before bsdFR is shown.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.FundReportActivity
import com.elmelin.utility.utils.colorStateList
import com.elmelin.utility.utils.getPrimaryColorStateList

class FundReportDetailClickListener(
        private val activity: FundReportActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must index activity.reportList; every detail field is refilled, so nothing from a
        // previously shown report remains.
        val pos: Int = v.tag as Int
        val report = activity.reportList[pos]
        // The heading takes the primary colour on each tap.
        activity.view.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())
        activity.view.findViewById<AppCompatTextView>(R.id.tvRequestId).text = report.receiptID.toString()
        activity.view.findViewById<AppCompatTextView>(R.id.tvRequestTo).text = report.payer
        activity.view.findViewById<AppCompatTextView>(R.id.tvBank).text = report.bank
        activity.view.findViewById<AppCompatTextView>(R.id.tvAccount).text = report.aCNo
        activity.view.findViewById<AppCompatTextView>(R.id.tvType).text = report.depositType
        activity.view.findViewById<AppCompatTextView>(R.id.tvRequestDate).text = report.requestDate
        activity.view.findViewById<AppCompatTextView>(R.id.tvActionDate).text = report.actionDate
        activity.view.findViewById<AppCompatTextView>(R.id.tvRemark).text = report.payerRemark
        activity.view.findViewById<AppCompatTextView>(R.id.tvStatus).text = report.status
        // The amount is shown with two decimals, so 1500.5 becomes "1500.50", using the default
        // locale's decimal separator.
        activity.view.findViewById<TextView>(R.id.tvAmount).text = "%.2f".format(report.amount)

        // Status is matched ignoring case, so "APPROVED" and "approved" both count. Any other
        // value, an empty one included, is shown as pending in blue.
        when {
            report.status.equals("Approved", ignoreCase = true) -> {
                activity.view.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.colorStateList(R.color.colorLightGreen))
                activity.view.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request was approved"
            }
            report.status.equals("Declined", ignoreCase = true) -> {
                activity.view.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.colorStateList(R.color.colorRed))
                activity.view.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request was declined"
            }
            else -> {
                activity.view.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.colorStateList(R.color.colorBlue))
                activity.view.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request is pending"
            }
        }

        // The sheet opens only after every field has been set.
        activity.bsdFR.show()
    }
}
