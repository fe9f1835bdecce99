/*
 * Shows a list of Commission records as rows of provider name, formatted margin and status, one
 * row per list item. RecyclerView creates each row from item_margin in onCreateViewHolder and
 * fills it in onBindViewHolder. Binding also sets the one shared click listener on the row and
 * stores the row's position in the view's tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.Commission
import com.elmelin.utility.utils.getTextColor
import com.elmelin.utility.utils.inflateLayout

class CommissionAdapter(private val items: List<Commission>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<CommissionAdapter.MarginHolder>() {

    override fun onBindViewHolder(holder: MarginHolder, position: Int) {
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // The same listener instance is set on every row, so the position in the tag is what
            // tells rows apart when a click arrives.
            tag = position
            (findViewById(R.id.tvOperator) as AppCompatTextView).text = items[position].providerName
            (findViewById(R.id.tvMargin) as AppCompatTextView).text = context.getString(R.string.margin, items[position].margin)
            (findViewById(R.id.tvStatus) as AppCompatTextView).text = items[position].status

            (findViewById(R.id.tvMargin) as AppCompatTextView).setTextColor(getTextColor())
            // Both branches set a colour because row views are recycled, and without the else a
            // reused row could keep the green of an earlier active item. The match ignores case,
            // so "ACTIVE" is green too.
            if (items[position].status.equals("Active", true)) {
                (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorLightGreen
                    )
                )
            } else {
                (findViewById(R.id.tvStatus) as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorRed
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarginHolder {
        return MarginHolder(parent.inflateLayout(R.layout.item_margin))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MarginHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
