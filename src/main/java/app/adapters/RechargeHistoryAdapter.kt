/*
 * Displays RechargeHistory records as rows from item_recharge_history showing date, number,
 * provider, amount and status, with the status text coloured by outcome. As in the other adapters,
 * one caller-supplied listener serves all rows and the tag holds the bound position.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.RechargeHistory
import com.elmelin.utility.utils.inflateLayout

class RechargeHistoryAdapter(
    private val list: List<RechargeHistory>,
    private val onClick: View.OnClickListener
) :
    RecyclerView.Adapter<RechargeHistoryAdapter.RechargeHistoryViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RechargeHistoryViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            list[position].apply {
                findViewById<AppCompatTextView>(R.id.tvDate).text = date
                findViewById<AppCompatTextView>(R.id.tvNumber).text = mobileNo
                findViewById<AppCompatTextView>(R.id.tvOperator).text = provider
                // The amount always shows two decimals, so 49.5 becomes "49.50". String.format
                // without a Locale uses the device default, so the decimal separator can differ by
                // locale.
                findViewById<AppCompatTextView>(R.id.tvAmount).text = String.format("%.2f", amount)
                findViewById<AppCompatTextView>(R.id.tvStatus).text = status

                // Matching ignores case, so "SUCCESS" is green and "rollback" is red, while any
                // other value, such as "Pending", falls to blue. Every branch sets a colour, so a
                // recycled row never keeps the previous record's colour.
                when {
                    status.equals("Success", true) -> {
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(ContextCompat.getColor(context, R.color.colorLightGreen))
                    }

                    status.equals("Failure", true) || status.equals("Rollback", true) -> {
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                    }

                    else -> {
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        RechargeHistoryViewHolder(viewGroup.inflateLayout(R.layout.item_recharge_history))

    class RechargeHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
