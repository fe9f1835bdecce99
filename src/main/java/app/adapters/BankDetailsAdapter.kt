/*
 * Lists saved bank accounts, one card per BankDetails, and marks the default account through the
 * text, color and radio drawable of tvDefault. Only tvDefault gets the shared click listener. Its
 * tag is the row position, so the listener can tell which account was tapped.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.BankDetails
import com.elmelin.utility.utils.getDrawableCompat
import com.elmelin.utility.utils.inflateLayout
import com.elmelin.utility.utils.setTextColorRes
import android.widget.TextView

class BankDetailsAdapter(private val items: List<BankDetails?>, private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<BankDetailsAdapter.BankDetailsViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BankDetailsViewHolder {
        return BankDetailsViewHolder(viewGroup.inflateLayout(R.layout.item_aeps_bank))
    }

    /**
     * Views are looked up again on each bind because the holder stores none.
     */
    override fun onBindViewHolder(viewHolder: BankDetailsViewHolder, i: Int) {
        viewHolder.itemView.apply {
            val bankDetails = items[i]
            val tvDefault = findViewById<TextView>(R.id.tvDefault)
            val tvBankName = findViewById<TextView>(R.id.tvBankName)
            val tvAccountHolder = findViewById<TextView>(R.id.tvAccountHolder)
            val tvAccountType = findViewById<TextView>(R.id.tvAccountType)
            val tvAccountNumber = findViewById<TextView>(R.id.tvAccountNumber)
            val tvIfscCode = findViewById<TextView>(R.id.tvIfscCode)
            tvDefault.setOnClickListener(onClickListener)
            tvDefault.tag = i
            tvBankName.text = bankDetails!!.bankName
            tvAccountHolder.text = bankDetails.accountName
            tvAccountType.text = bankDetails.accountType
            tvAccountNumber.text = bankDetails.accountNo
            tvIfscCode.text = bankDetails.IFSC
            // Only the value 1 counts as default; any other number shows the unselected radio.
            // Both branches set the text and the drawable so that a recycled card never keeps the
            // previous row's state.
            if (bankDetails.isDefault == 1) {
                tvDefault.text = "Default"
                tvDefault.setTextColorRes(R.color.colorPrimary)
                ViewDrawableHelper.setDrawable(tvDefault, tvDefault.context.getDrawableCompat(R.drawable.ic_radio_selected))
            } else {
                tvDefault.text = ""
                ViewDrawableHelper.setDrawable(tvDefault, tvDefault.context.getDrawableCompat(R.drawable.ic_radio_unselected))
            }
        }
    }

    class BankDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
