/*
 * Lists KeyValue items as single-line rows from item_textview that show only each item's text,
 * with one click listener shared by all rows.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.KeyValue
import com.elmelin.utility.utils.inflateLayout

class KeyValueAdapter(private val items: List<KeyValue>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<KeyValueAdapter.KeyValueHolder>() {

    override fun onBindViewHolder(holder: KeyValueHolder, position: Int) {
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            // Only the position goes into the tag, so any other field of the KeyValue has to be
            // looked up in the same list by that index.
            tag = position
            with(items[position]) {
                (findViewById(R.id.tvName) as AppCompatTextView).text = text
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueHolder {
        return KeyValueHolder(parent.inflateLayout(R.layout.item_textview))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class KeyValueHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
