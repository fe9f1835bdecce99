/*
 * Shows MemberReport rows with member id, date, name, mobile number, post and status, plus an
 * action button tinted with the primary colour. Unlike the other adapters here, the click listener
 * and position tag go on btnAction rather than on the whole row. Tapping elsewhere on the row
 * therefore triggers nothing through this adapter.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.MemberReport
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.inflateLayout
import com.google.android.material.button.MaterialButton

class MemberAdapter(private val items: List<MemberReport>, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<MemberAdapter.MemberHolder>() {

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        // The tag is set on the button itself because onClick receives the view the listener was
        // set on, which here is the button. Reading the row's tag would not give the position.
        with(holder.itemView) {
            (findViewById(R.id.btnAction) as MaterialButton).setOnClickListener(onClickListener)
            (findViewById(R.id.btnAction) as MaterialButton).tag = position
            with(items[position]) {
                (findViewById(R.id.tvMemberId) as AppCompatTextView).text = memID
                (findViewById(R.id.tvDate) as AppCompatTextView).text = column1
                (findViewById(R.id.tvName) as AppCompatTextView).text = name
                (findViewById(R.id.tvMobile) as AppCompatTextView).text = mobile
                (findViewById(R.id.tvPost) as AppCompatTextView).text = post
                (findViewById(R.id.tvStatus) as AppCompatTextView).text = status

                (findViewById(R.id.btnAction) as MaterialButton).backgroundTintList =
                    getPrimaryColorStateList()
                // Only a status equal to "Activate", ignoring case, is green, and every other
                // value, including an empty one, is red. Both branches set a colour so that
                // recycled rows are always repainted.
                if (status.equals("Activate", true)) {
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
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(parent.inflateLayout(R.layout.item_member))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
