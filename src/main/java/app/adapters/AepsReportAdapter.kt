/*
 * Binds AEPS report rows into cards in a RecyclerView, filling each card's text fields from an
 * AepsReport and wiring two settlement buttons to one shared click listener. Each button's tag is
 * the row position, so the listener can read the tag as an Int and index into the same list it
 * passed in. The settlement layout is passed to show2 only for successful rows whose settle type
 * is 0; in every other case it is hidden.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.AepsReport
import com.elmelin.utility.utils.getColorCompat
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.inflateLayout
import com.elmelin.utility.utils.show2
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

class AepsReportAdapter(private val items: List<AepsReport?>, private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<AepsReportAdapter.AepsViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AepsViewHolder {
        return AepsViewHolder(viewGroup.inflateLayout(R.layout.item_aeps_report));
    }

    /**
     * The holder keeps no view references, so every bind looks up each view again. It also sets
     * every field, because a recycled card still carries the previous row's text, colors and
     * visibility.
     */
    override fun onBindViewHolder(viewHolder: AepsViewHolder, i: Int) {
        viewHolder.itemView.apply {
            val btnWallet = findViewById<MaterialButton>(R.id.btnWallet)
            val btnBank = findViewById<MaterialButton>(R.id.btnBank)
            val llSettlement = findViewById<LinearLayout>(R.id.llSettlement)
            val tvOrderId = findViewById<TextView>(R.id.tvOrderId)
            val tvDate = findViewById<TextView>(R.id.tvDate)
            val tvCustomerNo = findViewById<TextView>(R.id.tvCustomerNo)
            val tvAadhaarNo = findViewById<TextView>(R.id.tvAadhaarNo)
            val tvAmount = findViewById<TextView>(R.id.tvAmount)
            val tvCrAmount = findViewById<TextView>(R.id.tvCrAmount)
            val tvStatus = findViewById<TextView>(R.id.tvStatus)
            val tvRefNo = findViewById<TextView>(R.id.tvRefNo)
            val tvIsSettle = findViewById<TextView>(R.id.tvIsSettle)
            val tvSettleType = findViewById<TextView>(R.id.tvSettleType)
            btnWallet.setOnClickListener(onClickListener)
            // The listener has to read this tag as an Int index into items to know which row's
            // button was tapped.
            btnWallet.tag = i
            btnBank.setOnClickListener(onClickListener)
            btnBank.tag = i
            val report = items[i]
            // The !! throws a NullPointerException if the list holds null at this position, even
            // though the element type allows null.
            tvOrderId.text = report!!.orderId
            tvDate.text = report.date
            tvCustomerNo.text = report.mobile
            tvAadhaarNo.text = report.aadhaarNo
            tvAmount.text = report.amount.toString()
            tvCrAmount.text = report.rCR.toString()
            tvStatus.text = report.status;
            tvRefNo.text = report.refNo;
            // Any nonzero value counts as settled, so 1 or 2 both show "Settled" and only 0 shows
            // "Not Settled".
            tvIsSettle.text = if (report.isAgentSettled != 0) "Settled" else "Not Settled"
            // Code 2 maps to bank and 1 maps to wallet. Any other value, including 0, shows "Not
            // Available".
            tvSettleType.text = when (report.agentSettleType) {
                2 -> "In Bank"
                1 -> "In Wallet"
                else -> "Not Available"
            }
            // For example, "SUCCESS" with type 0 shows the panel, "success" with type 1 hides it,
            // and "Pending" hides it whatever the type.
            if (report.status.equals("Success", ignoreCase = true)) {
                if (report.agentSettleType == 0) llSettlement.show2() else llSettlement.hide()
            } else {
                llSettlement.hide()
            }
            // The status match ignores case. Success is green, Failure or Rollback is red, and any
            // other status is blue.
            if (report.status.equals("Success", ignoreCase = true)) tvStatus.setTextColor(context.getColorCompat(R.color.colorLightGreen)) else if (report.status.equals("Failure", ignoreCase = true) || report.status.equals("Rollback", ignoreCase = true)) tvStatus.setTextColor(context.getColorCompat(R.color.colorRed)) else tvStatus.setTextColor(context.getColorCompat(R.color.colorBlue))
            btnWallet.setBackgroundTintList(getPrimaryColorStateList())
            btnBank.setBackgroundTintList(getPrimaryColorStateList())
        }
    }

    class AepsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
