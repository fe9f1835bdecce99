/*
 * Displays UpiHistory records as rows from item_upi_transaction with collection ID, date, UPI ID,
 * reference number, amount and status, colouring the status by outcome. One caller-supplied
 * listener handles taps on all rows, and each row is identified by the position in its tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.UpiHistory
import com.elmelin.utility.utils.inflateLayout

class UpiHistoryAdapter(
    private val list: List<UpiHistory>,
    private val onClick: View.OnClickListener
) :
    RecyclerView.Adapter<UpiHistoryAdapter.UpiHistoryViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: UpiHistoryViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            list[position].apply {
                // Every field here is nullable, and a null is shown as "NOT AVAILABLE". The amount
                // is displayed as received, without the two-decimal formatting used for recharge
                // history.
                findViewById<AppCompatTextView>(R.id.tvCollectionId).text = collectionID ?: "NOT AVAILABLE"
                findViewById<AppCompatTextView>(R.id.tvDate).text = date ?: "NOT AVAILABLE"
                findViewById<AppCompatTextView>(R.id.tvUPIId).text = clientUPI ?: "NOT AVAILABLE"
                findViewById<AppCompatTextView>(R.id.tvUPIRefNo).text = upiRefId ?: "NOT AVAILABLE"
                findViewById<AppCompatTextView>(R.id.tvAmount).text = amount ?: "NOT AVAILABLE"
                findViewById<AppCompatTextView>(R.id.tvStatus).text = status ?: "NOT AVAILABLE"

                // The match on the raw status ignores case: "success" is green and "failure" is
                // red. "Rollback", any other value and a null status are blue, because the
                // null-safe String?.equals returns false for null here. So a null status reads
                // "NOT AVAILABLE" in blue.
                when {
                    status.equals("Success", true) -> {
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(ContextCompat.getColor(context, R.color.colorLightGreen))
                    }

                    status.equals("Failure", true) -> {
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
        UpiHistoryViewHolder(viewGroup.inflateLayout(R.layout.item_upi_transaction))

    class UpiHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
