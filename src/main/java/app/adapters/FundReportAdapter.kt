/*
 * Shows FundReport requests as rows of request date, account number, bank, amount and status, with
 * the status text coloured by its value. Rows come from item_fund_report and share one click
 * listener, and each row carries its position in the view tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.FundReport
import com.elmelin.utility.utils.inflateLayout

class FundReportAdapter(private val items: List<FundReport>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<FundReportAdapter.FundReportHolder>() {

    override fun onBindViewHolder(holder: FundReportHolder, position: Int) {
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // One listener instance is set on every row, so the position tag is what differs
            // between rows.
            tag = position
            // The amount is printed with two decimals, so 1500.0 shows as "1500.00". The decimal
            // separator follows the device's default locale.
            with(items[position]) {
                (findViewById(R.id.tvDate) as AppCompatTextView).text = requestDate
                (findViewById(R.id.tvAccount) as AppCompatTextView).text = aCNo
                (findViewById(R.id.tvBank) as AppCompatTextView).text = bank
                (findViewById(R.id.tvAmount) as AppCompatTextView).text = "%.2f".format(amount)
                (findViewById(R.id.tvStatus) as AppCompatTextView).text = status
                // Status is matched ignoring case: "Approved" is green, "Declined" red and
                // anything else blue. Each branch sets the colour because a recycled row would
                // otherwise keep the colour of the item it last showed.
                when {
                    status.equals("Approved", true) -> {
                        (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorLightGreen
                            )
                        )
                    }
                    status.equals("Declined", true) -> {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundReportHolder {
        return FundReportHolder(parent.inflateLayout(R.layout.item_fund_report))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FundReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
