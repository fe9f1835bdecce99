/*
 * Displays plain strings as text rows from item_textview, with one caller-supplied listener on
 * every row.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.utils.inflateLayout

class StringListAdapter(
    private val list: List<String>,
    private val onClick: View.OnClickListener
) : RecyclerView.Adapter<StringListAdapter.StringListViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: StringListViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // Stored on each bind so a recycled row carries its new position. The listener uses it
            // as the index into the same list it provided.
            tag = position
            findViewById<AppCompatTextView>(R.id.tvName).text = list[position]
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        StringListViewHolder(viewGroup.inflateLayout(R.layout.item_textview))

    class StringListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
