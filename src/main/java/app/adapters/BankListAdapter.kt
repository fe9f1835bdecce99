/*
 * Shows bank names as a plain list. The whole row gets the shared click listener, with the row
 * position as its tag, so the listener can read the tag as an index into items.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.BankData
import com.elmelin.utility.utils.inflateLayout
import androidx.appcompat.widget.AppCompatTextView

class BankListAdapter(private val items: List<BankData?>, private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BankViewHolder {
        return BankViewHolder(viewGroup.inflateLayout(R.layout.item_textview))
    }

    override fun onBindViewHolder(viewHolder: BankViewHolder, i: Int) {
        viewHolder.itemView.apply {
            setOnClickListener(onClickListener)
            tag = i
            val tvName = findViewById<AppCompatTextView>(R.id.tvName)
            // The !! throws if the list holds null at this position.
            tvName.text = items[i]!!.bankName
        }
    }

    class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
