/*
 * Runs a DTH recharge form with number, amount and operator fields. The operator is picked from a
 * bottom-sheet list that is loaded from the network in onCreate. Text listeners clear field errors
 * and keep `number` current, and `number` together with `operatorName` decides through
 * updateInfoVisibility whether the info and plans links show. showStatus builds the order dialog
 * for status 1 and restyles that same dialogView for statuses 2, 3 and 4, so status 1 must run
 * first. A RESULT_OK result with request code 201 copies its "Amount" extra into the amount field.
 */
package com.elmelin.utility.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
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
import com.elmelin.utility.R
import com.elmelin.utility.models.Operator
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getBgTextColorStateList
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.adapters.OperatorAdapter
import app.listeners.BottomSheetShowListener
import app.listeners.DTHHideProgressAction
import app.listeners.DTHSubmitClickListener
import app.listeners.DthBottomSheetClickListener
import app.listeners.DTHErrorHandler
import app.listeners.DthHistoryClickListener
import app.listeners.DthOperatorClickListener
import app.listeners.DthOrderClickListener
import app.listeners.DthPlansClickListener
import app.listeners.DthProgressConsumer
import app.listeners.DthResetClickListener
import app.listeners.DthResetDialogClickListener
import app.listeners.DthCustomerInfoClickListener
import app.listeners.DthSuccessConsumer
import app.session.PreferencesStore
import app.network.api.ApiHolder

class DTHActivity : BaseActivity() {

    lateinit var operatorAdapter: OperatorAdapter
    @JvmField var operators = arrayListOf<Operator>()
    /**
     * Mirrors etNumber through the second text listener in onCreate, including when the text is
     * empty.
     */
    @JvmField var number: String = ""
    /**
     * Must parse as a float before showStatus(1) runs, because that step calls toFloat(), which
     * throws NumberFormatException on text such as "" or "abc".
     */
    @JvmField var amount: String = ""
    /**
     * Stays empty until something assigns it, and while it is empty updateInfoVisibility keeps the
     * info and plans links hidden.
     */
    @JvmField var operatorName: String = ""
    @JvmField var selectedPlan = ""
    lateinit var customerInfoSheet: BottomSheetDialog
    /**
     * Null until showStatus(1) creates and shows the summary dialog.
     */
    @JvmField var dialog: AlertDialog?=null
    lateinit var customerInfoView: View
    /**
     * Assigned only in status 1 of showStatus, and statuses 2 to 4 read it, so calling them first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogView: View

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth)


        setThemeOnToolbar2("DTH Recharge", findViewById<ConstraintLayout>(R.id.root))
        applyStatusBarTint(this)
        // All three input layouts use the same primary colour, darkened by 0.2f.
        findViewById<TextInputLayout>(R.id.tilNumber)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))

        findViewById<TextInputLayout>(R.id.tilAmount)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))

        findViewById<TextInputLayout>(R.id.tilOperator)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList =
            getPrimaryColorStateList()
        // Not focusable but clickable, so a tap goes to the click listener that opens the operator
        // sheet instead of starting text entry.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setClickable(true)


        // Local to onCreate and reachable afterwards only through the listeners that capture it.
        val operatorSheet = BottomSheetDialog(this)
        val operatorSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorSheet.setContentView(operatorSheetView)
        operatorAdapter = OperatorAdapter(
            operators,
            DthOperatorClickListener(this, operatorSheet)
        )

        with(operatorSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)) {
            layoutManager = LinearLayoutManager(this@DTHActivity)
            adapter = operatorAdapter
        }

        with(findViewById<TextInputEditText>(R.id.etNumber)) {
            addAfterTextChangedListener {
                // Empty text leaves any error in place, and the first non-empty edit clears it.
                if (it.isEmpty()) return@addAfterTextChangedListener
                this@DTHActivity.findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
            }
        }


        with(findViewById<TextInputEditText>(R.id.etAmount)) {
            addAfterTextChangedListener {
                if (it.isEmpty()) return@addAfterTextChangedListener
                this@DTHActivity.findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
            }
        }

        with(findViewById<AutoCompleteTextView>(R.id.etOperator)) {
            addAfterTextChangedListener {
                if (it.isEmpty()) return@addAfterTextChangedListener
                this@DTHActivity.findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false
            }
        }


        // Tapping the field and tapping the end icon both open the same operator sheet.
        findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setOnClickListener(BottomSheetShowListener(operatorSheet))
        findViewById<AppCompatTextView>(R.id.tvPlans)
            .setOnClickListener(DthPlansClickListener(this))
        findViewById<TextInputLayout>(R.id.tilOperator)
            .setEndIconOnClickListener(DthBottomSheetClickListener(operatorSheet))


        // Built once here and handed, through the activity, to DthCustomerInfoClickListener when
        // tvInfo is tapped.
        customerInfoSheet = BottomSheetDialog(this)
        customerInfoView = layoutInflater.inflate(R.layout.bottom_sheet_customer_info, null)
        customerInfoSheet.setContentView(customerInfoView)

        findViewById<AppCompatTextView>(R.id.tvInfo)
            .setOnClickListener(DthCustomerInfoClickListener(this))

        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(DTHSubmitClickListener(this))
        // This is a second listener on etNumber, and both run on every change. This one does not
        // skip empty text, so clearing the number hides the links again.
        with(findViewById<TextInputEditText>(R.id.etNumber)){
            addAfterTextChangedListener {
                number = it
                updateInfoVisibility()
            }
        }
        // Without a network connection no request is made, and the operator list stays as it is.
        if (isNetworkAvailable(this, true)) {
            // Work runs on the io scheduler and results arrive on the main thread. The progress
            // consumer runs on subscribe, and doFinally hides progress after either success or
            // error. The Disposable is kept in compositeDisposable.
            with(ApiHolder.getApiService().getDthOperators("json")) {
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(DthProgressConsumer(this@DTHActivity))
                    .doFinally(DTHHideProgressAction(this@DTHActivity))
                    .subscribe(
                        DthSuccessConsumer(this@DTHActivity),
                        DTHErrorHandler(this@DTHActivity))
                    .also { compositeDisposable.add(it) }

            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun showStatus(status: Int, message: String) {
        when (status) {
            // Builds and shows the order summary dialog
            1 -> {
                val builder = AlertDialog.Builder(this)
                val view = View.inflate(
                    this,
                    R.layout.dialog_recharge, null
                )
                dialogView = view
                builder.setView(view)

                with(dialogView){
                    findViewById<AppCompatTextView>(R.id.tvHeader).setBackgroundColor(getPrimaryColor())
                    findViewById<AppCompatTextView>(R.id.tvHeader).setTextColor(getBgTextColorStateList())
                    findViewById<AppCompatTextView>(R.id.tvOperator1).text =
                        getString(R.string.recharge_for, operatorName)
                    findViewById<AppCompatTextView>(R.id.tvNumber1).text = number
                    // For example, an amount of "150" becomes 150.0f and is formatted by the
                    // R.string.balance resource.
                    findViewById<AppCompatTextView>(R.id.tvAmount).text =
                        getString(R.string.balance, amount.toFloat())


                    with(findViewById<ProgressBar>(R.id.progressBar)) {
                        // Color.parseColor throws IllegalArgumentException if the stored body
                        // colour is not a colour string it can parse.
                        indeterminateTintList = ColorStateList.valueOf(
                            Color.parseColor(PreferencesStore.getBodyColor()).darkenColor(0.6f)
                        )
                    }
                }
                // Not cancelable, so the dialog can be dismissed only through its buttons or code
                // that acts on `dialog`.
                builder.setCancelable(false)
                dialog = builder.create()
                dialog!!.show()

                // Listeners are attached after show(), and the neutral one can later be replaced
                // in status 4.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(DthOrderClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(DthResetDialogClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(DthResetClickListener(this))
            }

            // Pending order
            4 -> with(dialogView) {
                findViewById<AppCompatTextView>(R.id.tvHeader).setText("Order Summary")
                findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@DTHActivity,
                        R.drawable.ic_unknown
                    )
                )
                findViewById<AppCompatImageView>(R.id.ivImage).show()
                findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                findViewById<MaterialButton>(R.id.btnNeutral).show()
                findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                // This replaces the DthResetDialogClickListener set in status 1, so in the pending
                // state the neutral button opens history instead.
                findViewById<MaterialButton>(R.id.btnNeutral)
                    .setOnClickListener(DthHistoryClickListener(this@DTHActivity))
                findViewById<MaterialButton>(R.id.btnNegative).show()
                findViewById<MaterialButton>(R.id.btnNegative).text =
                    "Close"
            }
            // Successful order
            2 -> with(dialogView) {
                // Success shows only the negative button and leaves the positive and neutral
                // buttons in whatever state they already had.
                findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@DTHActivity,
                        R.drawable.ic_check_mark_button
                    )
                )
                findViewById<AppCompatImageView>(R.id.ivImage).show()
                findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                findViewById<MaterialButton>(R.id.btnNegative).show()
                findViewById<MaterialButton>(R.id.btnNegative).text =
                    "Close"
            }
            // Failed order
            3 -> with(dialogView) {
                findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@DTHActivity,
                        R.drawable.ic_cancel
                    )
                )
                findViewById<AppCompatImageView>(R.id.ivImage).show()
                findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                // All three buttons are shown. The neutral button keeps its last listener: reset
                // from status 1, or history if status 4 ran earlier on this dialogView.
                findViewById<MaterialButton>(R.id.btnPositive).show()
                findViewById<MaterialButton>(R.id.btnNeutral).show()
                findViewById<MaterialButton>(R.id.btnNegative).show()
                findViewById<MaterialButton>(R.id.btnPositive).text =
                    "Retry"
                findViewById<MaterialButton>(R.id.btnNegative).text =
                    "Close"
            }
        }
    }

    fun updateInfoVisibility() {
        // For example, "12345" with a chosen operator shows both links, while "1234" or an empty
        // operatorName hides them.
        if (number.length >= 5 && operatorName.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvInfo).show()
            findViewById<AppCompatTextView>(R.id.tvPlans).show()
        } else {
            findViewById<AppCompatTextView>(R.id.tvInfo).hide()
            findViewById<AppCompatTextView>(R.id.tvPlans).hide()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 201){
            // If data is null or has no "Amount" extra, setText(null) leaves the field empty.
            findViewById<TextInputEditText>(R.id.etAmount).setText(data?.getStringExtra("Amount"))
        }
    }

}
