/*
 * Displays OperatorList entries as single text rows from item_textview, showing only operatorName,
 * and gives every row the same caller-supplied listener.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.OperatorList
import com.elmelin.utility.utils.inflateLayout

class OperatorListAdapter(
    private val list: List<OperatorList>,
    private val onClick: View.OnClickListener
) : RecyclerView.Adapter<OperatorListAdapter.OperatorListViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: OperatorListViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The position stored here is how the shared listener finds the tapped entry.
            // Rebinding a recycled row overwrites the previous position.
            tag = position
            findViewById<AppCompatTextView>(R.id.tvName).text = list[position].operatorName
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        OperatorListViewHolder(viewGroup.inflateLayout(R.layout.item_textview))

    class OperatorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
