/*
 * Displays ServiceList entries as single text rows from item_textview showing serviceName, and
 * shares one caller-supplied click listener across every row.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.ServiceList
import com.elmelin.utility.utils.inflateLayout

class ServiceListAdapter(
    private val list: List<ServiceList>,
    private val onClick: View.OnClickListener
) : RecyclerView.Adapter<ServiceListAdapter.ServiceListViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ServiceListViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The listener receives only the View, so it recovers the tapped entry by reading this
            // position back from the tag.
            tag = position
            findViewById<AppCompatTextView>(R.id.tvName).text = list[position].serviceName
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ServiceListViewHolder(viewGroup.inflateLayout(R.layout.item_textview))

    class ServiceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
