/*
 * Shows EComReport orders as rows with order id, service, operator, member id, rate and quantity,
 * amounts, request time and a coloured status. The status value is turned into display text by
 * looking it up in statusFilterOptions, and that text then picks the colour. Each row gets the
 * shared click listener, with its position in the tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.EComReport
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.inflateLayout
import com.elmelin.utility.utils.statusFilterOptions

class EComReportAdapter(private val items: List<EComReport>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<EComReportAdapter.EComReportHolder>() {

    override fun onBindViewHolder(holder: EComReportHolder, position: Int) {
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // The position in the tag is what tells rows apart for the single shared listener.
            tag = position
            with(items[position]) {
                (findViewById(R.id.tvSerialNo) as AppCompatTextView).text = ""
                (findViewById(R.id.tvOrderId) as AppCompatTextView).text = id.toString()
                (findViewById(R.id.tvService) as AppCompatTextView).text = serviceName
                (findViewById(R.id.tvOperator) as AppCompatTextView).text = operatorName
                (findViewById(R.id.tvRId) as AppCompatTextView).text = memberId
                (findViewById(R.id.tvRateQty) as AppCompatTextView).text = "$rate / $qty"
                (findViewById(R.id.tvAmount) as AppCompatTextView).text = operatorAmount.toString()
                (findViewById(R.id.tvRDebit) as AppCompatTextView).text = retailerDebitAmount.toString()
                (findViewById(R.id.tvRequestTime) as AppCompatTextView).text = createdOn
                // single needs exactly one option whose value equals the status as a string. With
                // no match it throws NoSuchElementException, and with more than one it throws
                // IllegalArgumentException, so the bind fails instead of showing a blank. For
                // example, if status is 3, its string "3" is compared with each option's value.
                val status = statusFilterOptions.single { it.value == this.status.toString() }.text
                (findViewById(R.id.tvStatus) as AppCompatTextView).text = status
                (findViewById(R.id.tvHeading) as AppCompatTextView).setTextColor(getPrimaryColorStateList())
                // The colour is chosen from the looked-up text, not the raw status, and case is
                // ignored: "Success" is green, "Cancelled" red and any other text blue. Every
                // branch sets a colour so that recycled rows never keep an old one.
                when {
                    status.equals("Success", true) -> {
                        (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorLightGreen
                            )
                        )
                    }
                    status.equals("Cancelled", true) -> {
                        (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorRed
                            )
                        )
                    }
                    else -> {
                        (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorBlue
                            )
                        )
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EComReportHolder {
        return EComReportHolder(parent.inflateLayout(R.layout.item_e_com_report))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class EComReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
