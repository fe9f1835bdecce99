/*
 * Handles the reply of a bill fetch for BBPSActivity. The reply is cast to FetchedBill and its
 * status decides the outcome: a failed status only shows the server message in an alert. A
 * successful one is stored on the activity and then fills the bill-detail views. It also sets up
 * the amount-option radio group with a BBPSAmountOptionCheckedListener, shows or hides the
 * amount-edit controls, sets activity.flag and relabels the proceed button.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.models.AmountOption
import com.elmelin.utility.models.FetchedBill
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import android.widget.RadioGroup
import io.reactivex.functions.Consumer

class BillFetchCallback(private val activity:BBPSActivity) : Consumer<Any> {
    override fun accept(response: Any) {
        // The cast throws a ClassCastException if the stream emits anything other than a
        // FetchedBill.
        val bill = response as FetchedBill
        // Any status other than exactly 1 counts as a failure, and no detail view is touched, so
        // details from an earlier fetch stay on screen.
        if(bill.status!=1){
            activity.alertDialog(bill.msg, NoOpFunction)
        }else{
            // Stored first because every line below reads the bill back through
            // activity.fetchedBill.
            activity.fetchedBill = bill
            activity.findViewById<LinearLayout>(R.id.llBillDetails).show()
            activity.findViewById<AppCompatTextView>(R.id.tvBillAmount).text = activity.fetchedBill.billAmount
            activity.findViewById<AppCompatTextView>(R.id.tvBillNumber).text = activity.fetchedBill.billNumber
            activity.findViewById<AppCompatTextView>(R.id.tvName).text = activity.fetchedBill.customerName
            activity.findViewById<AppCompatTextView>(R.id.tvBillPeriod).text = activity.fetchedBill.billPeriod
            activity.findViewById<AppCompatTextView>(R.id.tvDate).text = activity.fetchedBill.billDate
            activity.findViewById<AppCompatTextView>(R.id.tvDueDate).text = activity.fetchedBill.dueDate
            activity.findViewById<AppCompatTextView>(R.id.tvConvenienceFee).text = activity.fetchedBill.convenienceFees
            // The editable final-amount field starts out holding the fetched bill amount.
            activity.findViewById<TextInputEditText>(R.id.etFinalBill).setText(activity.fetchedBill.billAmount)
            val list:List<AmountOption>? = activity.fetchedBill.amountOptions
            // Null or empty options hide the payment choice. Only the first two options are used,
            // shown as "name : value". With one option, the late button is hidden; with two it is
            // shown again.
            if(list!=null && list.isNotEmpty()){
                activity.findViewById<RadioGroup>(R.id.rgPayment).show()
                // The listener is given this same options list, replacing any listener set up by
                // an earlier fetch.
                activity.findViewById<RadioGroup>(R.id.rgPayment).setOnCheckedChangeListener(BBPSAmountOptionCheckedListener(activity,list))
                activity.findViewById<MaterialRadioButton>(R.id.rbEarly).text = list[0].amountName +
                        " : ${list[0].amountValue}"
                if(list.size>1){
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).text = list[1].amountName+
                            " : ${list[1].amountValue}"
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).visibility = View.VISIBLE
                }else{
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).visibility = View.GONE
                }
            }else{
                activity.findViewById<RadioGroup>(R.id.rgPayment).hide()
            }
            // Only the value 1 shows the edit icon and its message; any other value hides both.
            if(activity.fetchedBill.isAmountEditable==1){
                activity.findViewById<AppCompatImageView>(R.id.ivEdit).show()
                activity.findViewById<AppCompatTextView>(R.id.etEAMsg).show()
            }else{
                activity.findViewById<AppCompatImageView>(R.id.ivEdit).hide()
                activity.findViewById<AppCompatTextView>(R.id.etEAMsg).hide()
            }
            // The flag is set only on this success path, together with the button label change
            // below.
            activity.flag = true
            activity.findViewById<MaterialButton>(R.id.btnProceed).text = "Pay Bill"
        }
    }
}
