/*
 * Shows ImageConfig entries as dashboard tiles with an image, a label and an optional border. Each
 * bind loads the image either from a URL through loadImage or from a drawable looked up by name.
 * It then tints the two icons and the title with the primary and text colour state lists. The
 * shared click listener gets the entry's key through the view tag, not the position.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.ImageConfig
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.getTextColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.inflateLayout
import com.elmelin.utility.utils.loadImage
import com.elmelin.utility.utils.show2

class DashboardAdapter(private val items: List<ImageConfig>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<DashboardAdapter.DashboardHolder>() {

    override fun onBindViewHolder(holder: DashboardHolder, position: Int) {
        // The tinting below reaches views by child index and casts them, so it depends on the
        // exact nesting in item_dashboard. Reordering those children would make a cast fail at
        // bind time.
        with(holder.itemView) {
            setOnClickListener(onClickListener)
            tag = items[position].key
            with(items[position]) {
                // When isUrl is false, imgRes is a drawable resource name, and getIdentifier
                // returns 0 if no drawable by that name exists in the app package.
                if (this.isUrl)
                    loadImage(findViewById(R.id.ivImage) as AppCompatImageView, imgRes, true)
                else
                    (findViewById(R.id.ivImage) as AppCompatImageView).setImageResource(context.resources.getIdentifier(this.imgRes, "drawable", context.packageName))
                (findViewById(R.id.tvName) as AppCompatTextView).text = this.text
                // The border is shown or hidden on every bind so that a recycled tile never keeps
                // the previous entry's border state.
                if (this.isBorder) {
                    findViewById<AppCompatImageView>(R.id.ivBorder).show2()
                } else {
                    findViewById<AppCompatImageView>(R.id.ivBorder).hide()
                }
            }

            // clItem holds a layout with two icons, followed by the title text
            ((findViewById<ConstraintLayout>(R.id.clItem).getChildAt(0) as ConstraintLayout).getChildAt(0)).run {
                (this as ImageView).imageTintList = getPrimaryColorStateList()
            }
            ((findViewById<ConstraintLayout>(R.id.clItem).getChildAt(0) as ConstraintLayout).getChildAt(1)).run {
                (this as ImageView).imageTintList = getPrimaryColorStateList()
            }
            (findViewById<ConstraintLayout>(R.id.clItem).getChildAt(1)).run {
                (this as TextView).setTextColor(getTextColorStateList())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardHolder {
        return DashboardHolder(parent.inflateLayout(R.layout.item_dashboard))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DashboardHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
