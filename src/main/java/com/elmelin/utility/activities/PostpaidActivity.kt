/*
 * Runs a postpaid bill-payment screen: the user picks an operator from a bottom sheet list, enters
 * a number and an amount, and submits. The number can also be filled from a picked contact.
 * onCreate tints the inputs, wires listener objects that each receive this activity, and, when the
 * network is available, fetches the operator list through an Rx chain. The public fields are
 * shared state that those listeners read or fill. showState(1) must run before states 2 to 4,
 * because it inflates the dialog view that they update.
 */
package com.elmelin.utility.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OperatorAdapter
import app.listeners.BottomSheetShowClickListener
import app.listeners.ContactPickClickListener
import app.listeners.OperatorPickListener
import app.listeners.PostpaidErrorConsumer
import app.listeners.PostpaidHideRunnable
import app.listeners.PostpaidHistoryClickListener
import app.listeners.PostpaidOperatorHandler
import app.listeners.PostpaidOrderClickListener
import app.listeners.PostpaidProgressConsumer
import app.listeners.PostpaidResetClickListener
import app.listeners.PostpaidResetClickListener2
import app.listeners.PostpaidSheetClickListener
import app.listeners.PostpaidSubmitClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.Operator
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.getTextColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class PostpaidActivity : BaseActivity() {
    /**
     * Assigned only in showState(1), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    /**
     * This same list instance is handed to OperatorAdapter in onCreate, so replacing the field
     * with a new list would not reach the adapter.
     */
    @JvmField var operators = ArrayList<Operator>()
    lateinit var operatorAdapter: OperatorAdapter
    @JvmField var rechargeNumber = ""
    /**
     * Must hold text that parses as a float before showState(1) runs, or toFloat there throws
     * NumberFormatException.
     */
    @JvmField var balance = ""
    @JvmField var operatorName = ""
    @JvmField var reference = ""
    /**
     * Each lazy view is looked up on first access, so none may be touched before setContentView in
     * onCreate.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val tilOperator: TextInputLayout by lazy { findViewById(R.id.tilOperator) }
    private val etOperator: AutoCompleteTextView by lazy { findViewById(R.id.etOperator) }
    private val tilNumber: TextInputLayout by lazy { findViewById(R.id.tilNumber) }
    private val etNumber: TextInputEditText by lazy { findViewById(R.id.etNumber) }
    private val tilAmount: TextInputLayout by lazy { findViewById(R.id.tilAmount) }
    private val etAmount: TextInputEditText by lazy { findViewById(R.id.etAmount) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Holds the most recently inflated dialog layout; states 2 to 4 find their child views in it.
     */
    lateinit var view: View

    // State 1 opens the order dialog; states 2, 3 and 4 update it with the result
    fun showState(state: Int, msg: String) {
        // Any state other than 1 to 4 does nothing.
        when (state) {
            1 -> {
                val builder = AlertDialog.Builder(this)
                // Each call with state 1 inflates a fresh layout and replaces view, so later
                // states edit only the newest dialog.
                view = View.inflate(this, R.layout.dialog_recharge, null)
                builder.setView(view)
                view.findViewById<AppCompatTextView>(R.id.tvHeader).setBackgroundColor(getPrimaryColor())
                view.findViewById<AppCompatTextView>(R.id.tvHeader).setTextColor(getTextColorStateList())
                view.findViewById<AppCompatTextView>(R.id.tvOperator1).text = getString(R.string.bill_pay_for, operatorName)
                view.findViewById<AppCompatTextView>(R.id.tvNumber1).text = rechargeNumber
                view.findViewById<AppCompatTextView>(R.id.tvAmount).text = getString(R.string.balance, balance.toFloat())
                val pb = view.findViewById<ProgressBar>(R.id.progressBar)
                // Tints the spinner with PreferencesStore.bodyColor darkened by 0.6;
                // Color.parseColor throws IllegalArgumentException if that string is not a valid
                // color.
                pb.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(PreferencesStore.bodyColor).darkenColor(0.6f))
                // Back presses and outside taps cannot dismiss the dialog, so it closes only
                // through its buttons.
                builder.setCancelable(false)
                dialog = builder.create()
                dialog.show()
                // Listeners are attached once per dialog; later states change only labels and
                // visibility, except state 4, which swaps the neutral listener.
                view.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(PostpaidOrderClickListener(this))
                view.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PostpaidResetClickListener2(this))
                view.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(PostpaidResetClickListener(this))
            }
            2 -> {
                // Success result: shows the check-mark image and message, with only the negative
                // button relabeled Close.
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_check_mark_button))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show2()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnNegative).show2()
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // Failure result: the positive button becomes Retry and still carries the order
            // listener set in state 1, so a retry goes through the same path.
            3 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cancel))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show2()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnPositive).show2()
                view.findViewById<MaterialButton>(R.id.btnNeutral).show2()
                view.findViewById<MaterialButton>(R.id.btnNegative).show2()
                view.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // Unresolved result: the neutral button becomes Check Status and its state-1 reset
            // listener is replaced by the history listener.
            4 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_unknown))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show2()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnNeutral).show2()
                view.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                view.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PostpaidHistoryClickListener(this))
                view.findViewById<MaterialButton>(R.id.btnNegative).show2()
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 101 with non-null data is handled; anything else goes
        // just to super.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            try {
                // Both !! checks throw NullPointerException on a missing URI or query result,
                // which the catch below absorbs, leaving etNumber unchanged.
                val contactUri = data.data!!
                // use closes the cursor even if reading throws. getColumnIndex returns -1 when the
                // column is absent, and getString then throws, which is also caught.
                val number = contentResolver.query(contactUri, null, null, null, null)!!.use { cursor ->
                    cursor.moveToFirst()
                    val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    cursor.getString(phoneIndex)
                }
                // All whitespace is removed before the prefix check, e.g. "+91 98765 43210"
                // becomes "+919876543210", then "9876543210".
                val pattern = Pattern.compile("\\s")
                val matcher = pattern.matcher(number)
                val numberWithoutSpaces = matcher.replaceAll("")
                if (numberWithoutSpaces.startsWith("+91")) etNumber.setText(numberWithoutSpaces.removePrefix("+91"))
                else etNumber.setText(numberWithoutSpaces)
            } catch (e: Exception) {
                // Any failure is only logged, so the field keeps its previous text.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postpaid)
        setThemeOnToolbar2("Postpaid Recharge", root)
        applyStatusBarTint(this)
        // All three input layouts share the primary color darkened by 0.2.
        tilNumber.setInputTint(getPrimaryColor().darkenColor(0.2f))
        tilAmount.setInputTint(getPrimaryColor().darkenColor(0.2f))
        tilOperator.setInputTint(getPrimaryColor().darkenColor(0.2f))
        btnProceed.backgroundTintList = getPrimaryColorStateList()
        tilNumber.setEndIconOnClickListener(ContactPickClickListener(this))
        // Being non-focusable keeps the field from being typed into, so it is filled only through
        // the operator sheet, which its click opens.
        etOperator.isFocusable = false
        etOperator.isClickable = true
        // A single sheet is shared by the operator list's pick listener, the field click and the
        // end icon, so all three act on the same dialog.
        val bsd = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bsd.setContentView(sheetView)
        operatorAdapter = OperatorAdapter(operators, OperatorPickListener(this, bsd))
        // The RecyclerView is looked up twice in the sheet view, once for the layout manager and
        // once for the adapter.
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        // An error is cleared only when the text becomes non-empty; clearing a field leaves any
        // error state as it is.
        etNumber.addAfterTextChangedListener { if (it.isNotEmpty()) tilNumber.isErrorEnabled = false }
        etAmount.addAfterTextChangedListener { if (it.isNotEmpty()) tilAmount.isErrorEnabled = false }
        etOperator.addAfterTextChangedListener { if (it.isNotEmpty()) tilOperator.isErrorEnabled = false }
        etOperator.setOnClickListener(PostpaidSheetClickListener(bsd))
        tilOperator.setEndIconOnClickListener(BottomSheetShowClickListener(bsd))
        btnProceed.setOnClickListener(PostpaidSubmitClickListener(this))
        // Without a network, no fetch starts, and operators stays empty.
        if (isNetworkAvailable(this, true)) {
            // The request runs on the io scheduler and results arrive on the main thread.
            // doOnSubscribe fires the progress consumer, and doFinally runs the hide runnable
            // after success, error or disposal. The subscription is added to compositeDisposable
            // so it can be disposed with the others held there.
            compositeDisposable.add(ApiHolder.apiService.getPostpaidOperators("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(PostpaidProgressConsumer(this)).doFinally(PostpaidHideRunnable(this)).subscribe(PostpaidOperatorHandler(this), PostpaidErrorConsumer(this)))
        }
    }
}
