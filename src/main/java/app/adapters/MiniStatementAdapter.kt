/*
 * Shows a mini statement's Transaction list as rows of date, type, narration and amount, each
 * trimmed of surrounding whitespace before display. The type cell is coloured from its trimmed
 * value. Every row shares one click listener and carries its position in the view tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.aeps.models.Transaction
import com.elmelin.utility.utils.inflateLayout

class MiniStatementAdapter(private val items: List<Transaction>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<MiniStatementAdapter.MiniStatementHolder>() {

    override fun onBindViewHolder(holder: MiniStatementHolder, position: Int) {
        // Trimming matters for both display and matching, so a type of " cr " shows as "cr" and is
        // still coloured green. The last colour branch copies tvDate's colours so that a recycled
        // row that once showed a Cr or Dr entry goes back to plain text.
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // The position tag is how the shared listener identifies the row, since the
            // Transaction itself is not attached to the view.
            tag = position
            (findViewById(R.id.tvDate) as AppCompatTextView).text = items[position].date.trim()
            (findViewById(R.id.tvType) as AppCompatTextView).text = items[position].type.trim()
            (findViewById(R.id.tvNarration) as AppCompatTextView).text = items[position].narration.trim()
            (findViewById(R.id.tvAmount) as AppCompatTextView).text = items[position].amount.trim()
            // "Cr" is green and "Dr" red, ignoring case and surrounding spaces. A type matching
            // neither takes the date's plain text colour.
            if (items[position].type.trim().equals("Cr", true)) {
                (findViewById(R.id.tvType) as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorLightGreen
                    )
                )
            } else if (items[position].type.trim().equals("Dr", true)) {
                (findViewById(R.id.tvType) as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorRed
                    )
                )
            } else {
                (findViewById(R.id.tvType) as AppCompatTextView).setTextColor((findViewById(R.id.tvDate) as AppCompatTextView).textColors)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniStatementHolder {
        return MiniStatementHolder(parent.inflateLayout(R.layout.item_mini_statement))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MiniStatementHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
