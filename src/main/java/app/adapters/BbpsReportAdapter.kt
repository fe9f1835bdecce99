/*
 * Binds bill-payment report rows into cards showing date, consumer number, operator, amount and
 * status. The whole card gets the shared click listener, and its tag is the row position, so the
 * listener can look the report up by index. The status text is colored with the same rule the AEPS
 * report list uses.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.BBPSReport
import com.elmelin.utility.utils.getColorCompat
import com.elmelin.utility.utils.inflateLayout

class BbpsReportAdapter(private val items: List<BBPSReport?>, private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<BbpsReportAdapter.BbpsViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BbpsViewHolder {
        return BbpsViewHolder(viewGroup.inflateLayout(R.layout.item_b_b_p_s_report));
    }

    override fun onBindViewHolder(viewHolder: BbpsViewHolder, i: Int) {
        viewHolder.itemView.apply {
            // Setting the listener and tag on every bind keeps a recycled card pointing at its
            // current position.
            setOnClickListener(onClickListener)
            tag = i
            val tvDate = findViewById<TextView>(R.id.tvDate)
            val tvNumber = findViewById<TextView>(R.id.tvNumber)
            val tvOperator = findViewById<TextView>(R.id.tvOperator)
            val tvAmount = findViewById<TextView>(R.id.tvAmount)
            val tvStatus = findViewById<TextView>(R.id.tvStatus)
            val report = items[i]
            tvDate.text = report!!.date
            tvNumber.text = report.consumerNumber
            tvOperator.text = report.operatorName
            // The amount always gets two decimals, so 150.5 becomes "150.50". String.format uses
            // the default locale, so the decimal separator may be a comma.
            tvAmount.text = String.format("%.2f", report.billAmount)
            tvStatus.text = report.status
            // The match ignores case. Success is green, Failure or Rollback is red, and anything
            // else, such as a pending status, is blue.
            if (report.status.equals("Success", ignoreCase = true)) tvStatus.setTextColor(context.getColorCompat(R.color.colorLightGreen)) else if (report.status.equals("Failure", ignoreCase = true) || report.status.equals("Rollback", ignoreCase = true)) tvStatus.setTextColor(context.getColorCompat(R.color.colorRed)) else tvStatus.setTextColor(context.getColorCompat(R.color.colorBlue))
        }
    }

    class BbpsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
