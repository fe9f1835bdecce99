/*
 * Consumes a bill-payment response as an RxJava Consumer. A status of 1 shows a receipt bottom
 * sheet filled from the response, and colors and labels it by the transaction status text. It then
 * resets the bill form on the activity so a new bill can be fetched. Any other status shows the
 * response's result text in an alert.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.models.PayBillResponse
import com.elmelin.utility.utils.getColorStateList
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer

class BillPaymentResultObserver(private val activity: BBPSActivity) : Consumer<PayBillResponse> {
    override fun accept(result: PayBillResponse) {
        // Only status 1 counts as an accepted response; every other value goes to the alert
        // branch.
        if (result.status == 1) {

            val bottomSheet = BottomSheetDialog(activity)
            // Inflated with a null parent because the dialog, not a view group, hosts this layout.
            val contentView = activity.layoutInflater.inflate(R.layout.bottom_sheet_b_b_p_s, null)
            bottomSheet.setContentView(contentView)

            contentView.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())

            contentView.findViewById<AppCompatTextView>(R.id.tvTransactionId).text = result.transactionID
            contentView.findViewById<AppCompatTextView>(R.id.tvDateTime).text = result.transactionDateAndTime
            contentView.findViewById<AppCompatTextView>(R.id.tvNumber).text = result.consumerNumber
            contentView.findViewById<AppCompatTextView>(R.id.tvProvider).text = result.billerName
            contentView.findViewById<AppCompatTextView>(R.id.tvBillPeriod).text = result.billPeriod
            contentView.findViewById<AppCompatTextView>(R.id.tvDueDate).text = result.dueDate
            contentView.findViewById<AppCompatTextView>(R.id.tvConvenienceFee).text = result.customerConvenienceFees
            contentView.findViewById<AppCompatTextView>(R.id.tvPaymentMode).text = result.paymentMode
            contentView.findViewById<AppCompatTextView>(R.id.tvResult).text = result.result
            contentView.findViewById<AppCompatTextView>(R.id.tvStatus).text = result.transactionStatus

            when {
                // Status text is matched case-insensitively, so "success" and "SUCCESS" both get
                // green text and the success heading.
                result.transactionStatus.equals("Success", ignoreCase = true) -> {
                    contentView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(getColorStateList(activity, R.color.colorLightGreen))
                    contentView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was successful"
                }
                // Failure and Rollback are both shown as unsuccessful, in red.
                result.transactionStatus.equals("Failure", ignoreCase = true) || result.transactionStatus.equals("Rollback", ignoreCase = true) -> {
                    contentView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(getColorStateList(activity, R.color.colorRed))
                    contentView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was unsuccessful"
                }
                else -> {
                    // Any other status, including an empty one, is shown in blue as still
                    // processing.
                    contentView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(getColorStateList(activity, R.color.colorBlue))
                    contentView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction is under processing"
                }
            }

            bottomSheet.show()

            // After the receipt is shown, the category and biller fields are cleared and the
            // inputs built for the previous biller are dropped.
            activity.findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setText("")
            activity.findViewById<AutoCompleteTextView>(R.id.etBillerName).setText("")
            activity.findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()

            activity.findViewById<LinearLayout>(R.id.llBillDetails).hide()

            // Resetting flag together with the button label returns the form to its fetch-bill
            // step.
            activity.flag = false
            activity.findViewById<MaterialButton>(R.id.btnProceed).text = "Fetch Bill"
        } else {
            // The empty lambda means closing the alert does nothing further.
            activity.alertDialog(result.result, {})
        }
    }
}
