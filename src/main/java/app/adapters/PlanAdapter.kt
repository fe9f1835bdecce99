/*
 * Displays Plan items as rows from item_plans with validity, formatted amount and description.
 * Taps go to one shared listener, which identifies the plan through the row's tag.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.Plan
import com.elmelin.utility.utils.inflateLayout

class PlanAdapter(private val list: List<Plan>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            findViewById<AppCompatTextView>(R.id.tvValidity).text = list[position].validity
            // amount is converted with toFloat and passed as the format argument of the balance
            // string resource, so the shown text depends on that resource's format pattern.
            findViewById<AppCompatTextView>(R.id.tvAmount).text =
                context.getString(R.string.balance, list[position].amount.toFloat())
            findViewById<AppCompatTextView>(R.id.tvDescription).text = list[position].description
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        PlanViewHolder(viewGroup.inflateLayout(R.layout.item_plans))

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
