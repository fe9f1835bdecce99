/*
 * Shows Ledger entries as rows with a date, one amount, the running balance, a description and a
 * Debit or Credit label, which depends on which amount is non-zero.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.Ledger
import com.elmelin.utility.utils.inflateLayout

class LedgerAdapter(private val items: List<Ledger>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<LedgerAdapter.LedgerHolder>() {

    override fun onBindViewHolder(holder: LedgerHolder, position: Int) {
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // The amount shown is the debit unless the debit is exactly 0.0, in which case the
            // credit is shown, and the label follows the same test. Debit 0.0 with credit 250.5
            // shows "250.50" and "Credit", while debit 100.0 shows "100.00" and "Debit". The
            // amount and balance both use two decimals in the default locale.
            tag = position
            (findViewById(R.id.tvDate) as AppCompatTextView).text = items[position].date
            (findViewById(R.id.tvAmount) as AppCompatTextView).text =
                "%.2f".format(if (items[position].debit == 0.0) items[position].credit else items[position].debit)
            (findViewById(R.id.tvBalance) as AppCompatTextView).text = "%.2f".format(items[position].balance)
            (findViewById(R.id.tvDescription) as AppCompatTextView).text = items[position].description
            (findViewById(R.id.tvDebitCredit) as AppCompatTextView).text = if (items[position].debit != 0.0) "Debit" else "Credit"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerHolder {
        return LedgerHolder(parent.inflateLayout(R.layout.item_ledger))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class LedgerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
