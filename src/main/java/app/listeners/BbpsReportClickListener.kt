package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSReportActivity
import com.elmelin.utility.utils.getColorStateListCompat
import com.elmelin.utility.utils.getPrimaryColorStateList

/**
 * Row listener of the BBPS report list: fills the shared details sheet from the tapped report and
 * opens it. Every field is rewritten on each tap, so nothing from a previous row is left behind.
 */
class BbpsReportClickListener(private val activity: BBPSReportActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The row tag holds the report's index into activity.reports.
        val report = activity.reports[view?.tag as Int]
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvStatus).text = report.status
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvAmount).text = String.format("%.2f", report.billAmount)
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvDebit).text = String.format("%.2f", report.rDebit)
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvNumber).text = report.consumerNumber
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvOperator).text = report.operatorName
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvOrderId).text = report.orderID.toString()
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvTransactionId).text = report.transactionID
        activity.detailsView.findViewById<AppCompatTextView>(R.id.tvDate).text = report.date
        // Same colours as the list row: Success green, Failure or Rollback red, anything else blue.
        if (report.status.equals("Success", true)) {
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorLightGreen))
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was successful"
        } else if (report.status.equals("Failure", true) || report.status.equals("Rollback", true)) {
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorRed))
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was unsuccessful"
        } else {
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.getColorStateListCompat(R.color.colorBlue))
            activity.detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction is under processing"
        }
        activity.detailsSheet.show()
    }
}
