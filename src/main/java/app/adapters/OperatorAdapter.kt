/*
 * Displays Operator items in a RecyclerView, each row inflated from item_operator_list and showing
 * the logo and operator name, with one caller-supplied click listener shared by every row.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.Operator
import com.elmelin.utility.utils.inflateLayout
import com.elmelin.utility.utils.loadImageWithDefaults

class OperatorAdapter(
    private val list: List<Operator>,
    private val onClick: View.OnClickListener
) :
    RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // Set again on every bind because rows are recycled. The shared listener reads this
            // tag to index back into the list, so it must hold the current position.
            tag = position
            findViewById<AppCompatImageView>(R.id.ivLogo).loadImageWithDefaults(list[position].logo)
            findViewById<AppCompatTextView>(R.id.tvName).text = list[position].operatorName
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        OperatorViewHolder(viewGroup.inflateLayout(R.layout.item_operator_list))

    class OperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
