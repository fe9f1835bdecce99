/*
 * Runs a prepaid recharge form where the user enters a mobile number (typed or picked from
 * contacts), chooses an operator from a bottom sheet filled by a network fetch, and enters an
 * amount, which the plans screen can also fill. Text watchers copy the number into the number
 * field and clear input errors, and updatePlansVisibility then decides whether the plans and
 * best-offer links appear. The state fields are exposed with @JvmField and handed, with this
 * activity, to the listener objects built here. showStatus builds the recharge dialog at status 1
 * and later statuses rewrite that same dialog, so status 1 must come first.
 */
package com.elmelin.utility.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import app.adapters.OperatorAdapter
import app.listeners.PrepaidBestOfferClickListener
import app.listeners.PrepaidErrorListener
import app.listeners.PrepaidHistoryClickListener
import app.listeners.PrepaidLoadingClickListener
import app.listeners.PrepaidOperatorClick
import app.listeners.PrepaidOperatorsConsumer
import app.listeners.PrepaidRechargeClickListener
import app.listeners.PrepaidResetClickListener
import app.listeners.PrepaidResetClickListener2
import app.network.api.ApiHolder
import com.elmelin.utility.models.Operator
import app.session.PreferencesStore
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.primaryColor
import com.elmelin.utility.utils.primaryColorStateList
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.elmelin.utility.utils.textColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class PrepaidActivity : BaseActivity() {
    /**
     * Handed to operatorAdapter in onCreate while still empty; replacing this field with a new
     * list would not change the list object the adapter was given.
     */
    @JvmField var operators = ArrayList<Operator>()

    /**
     * Mirrors etNumber's text on every edit; it stays empty until the user types or picks a
     * contact, which keeps the plans links hidden.
     */
    @JvmField var number: String = ""
    /**
     * showStatus parses this with toFloat, so it must hold a number such as "199" or "49.5" before
     * status 1; an empty or non-numeric value throws NumberFormatException.
     */
    @JvmField var amount: String = ""
    /**
     * Nothing in this class assigns it; while it is empty updatePlansVisibility hides the plans
     * links.
     */
    @JvmField var operatorName: String = ""
    @JvmField var plan: String = ""
    lateinit var operatorAdapter: OperatorAdapter
    /**
     * Both lateinit values are set only by showStatus(1), so calling showStatus with 2, 3 or 4
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var dialogView: View
    lateinit var dialog: AlertDialog
    /**
     * Each view is looked up on first access, which finds it only after setContentView in onCreate
     * has run.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val tilNumber: TextInputLayout by lazy { findViewById(R.id.tilNumber) }
    private val etNumber: TextInputEditText by lazy { findViewById(R.id.etNumber) }
    private val tilOperator: TextInputLayout by lazy { findViewById(R.id.tilOperator) }
    private val etOperator: AutoCompleteTextView by lazy { findViewById(R.id.etOperator) }
    private val llPlansOffers: LinearLayout by lazy { findViewById(R.id.llPlansOffers) }
    private val tvPlans: TextView by lazy { findViewById(R.id.tvPlans) }
    private val tvBestOffer: TextView by lazy { findViewById(R.id.tvBestOffer) }
    private val tilAmount: TextInputLayout by lazy { findViewById(R.id.tilAmount) }
    private val etAmount: TextInputEditText by lazy { findViewById(R.id.etAmount) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }

    companion object {
        const val DEFAULT_MODE = 0
    }


    /**
     * Status 1 creates and shows the dialog, and 2, 3 and 4 re-skin it with the check-mark, cancel
     * or unknown image and matching buttons; any other status does nothing.
     */
    fun showStatus(status: Int, message: String?) {
        when (status) {
            1 -> {
                // Each status-1 call replaces the stored dialog; because it is not cancelable,
                // back or an outside tap won't dismiss it, so it closes only through code.
                dialog = AlertDialog.Builder(this).apply {
                    dialogView = View.inflate(this@PrepaidActivity, R.layout.dialog_recharge, null)
                    setView(dialogView)
                    setCancelable(false)
                }.create()
                dialog.show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).setBackgroundColor(primaryColor)
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).setTextColor(textColor)
                dialogView.findViewById<AppCompatTextView>(R.id.tvOperator1).text = getString(R.string.recharge_for, operatorName)
                dialogView.findViewById<AppCompatTextView>(R.id.tvNumber1).text = number
                dialogView.findViewById<AppCompatTextView>(R.id.tvAmount).text = getString(R.string.balance, amount.toFloat())
                // The spinner tint is the stored body colour darkened by 0.6; Color.parseColor
                // throws IllegalArgumentException if that stored string is not a valid colour.
                dialogView.findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList = ColorStateList.valueOf(darkenColor(Color.parseColor(PreferencesStore.bodyColor), 0.6F))
                // Listeners are attached once here; statuses 2 and 3 only change labels and
                // visibility, so these listeners keep running after the re-skin.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(PrepaidLoadingClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PrepaidResetClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(PrepaidResetClickListener2(this))
            }

            // Statuses 2 to 4 only show views and set text and never hide any, so views shown by
            // an earlier call stay visible.
            2 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this@PrepaidActivity, R.drawable.ic_check_mark_button))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }

            // Retry is the positive button, which still carries the listener attached at status 1.
            3 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this@PrepaidActivity, R.drawable.ic_cancel))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }

            4 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(AppCompatResources.getDrawable(this@PrepaidActivity, R.drawable.ic_unknown))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                // Only this status swaps the neutral button's listener, replacing the reset
                // listener set at status 1.
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PrepaidHistoryClickListener(this))

                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
        }
    }

    /**
     * Reads both number and operatorName, so a change to either needs this call to refresh the
     * links.
     */
    fun updatePlansVisibility() {
        // The length check runs first, so index 0 exists when it is read. The first digit must be
        // above 5: "9876543210" shows plans, while "5123456789" hides them. An operator must also
        // be chosen.
        if (number.length == 10 && number.get(0).toString().toInt() > 5 && operatorName.isNotEmpty()) {
            llPlansOffers.show()
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout below does not shift
            // when the links appear.
            llPlansOffers.visibility = View.INVISIBLE
        }
    }

    /**
     * Handles the two requests started in onCreate, 101 from the contact picker and 201 for an
     * amount; cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    if (data != null)
                        try {
                            val contactUri: Uri? = data.data
                            // Reads the phone column of the first row; a null URI or cursor, an
                            // empty cursor or a missing column (index -1) throws and falls into
                            // the catch, leaving the field unchanged.
                            val phoneNumber: String = contentResolver.query(contactUri!!, null, null, null, null)!!.use { cursor ->
                                cursor.moveToFirst()
                                val column: Int = cursor.getColumnIndex(
                                    ContactsContract
                                        .CommonDataKinds.Phone.NUMBER
                                )
                                cursor.getString(column)
                            }
                            // Whitespace is stripped and a leading +91 removed, so "+91 98765
                            // 43210" becomes "9876543210", the ten digits updatePlansVisibility
                            // expects; "098765 43210" stays eleven digits.
                            val pat = Pattern.compile("\\s")
                            val mat = pat.matcher(phoneNumber)
                            val phoneNumberWithoutSpaces = mat.replaceAll("")
                            if (phoneNumberWithoutSpaces.startsWith("+91")) {
                                // setText fires the text watcher set in onCreate, so number and
                                // the plans links update as well.
                                etNumber.setText(phoneNumberWithoutSpaces.removePrefix("+91"))
                            } else {
                                etNumber.setText(phoneNumberWithoutSpaces)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
                201 -> {
                    // A missing extra gives null, which leaves the amount field empty.
                    etAmount.setText(data?.getStringExtra("Amount"))
                }
            }
        }
    }

    /**
     * setContentView must run before anything here touches the lazy view fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid)
        setThemeOnToolbar2("Prepaid Recharge", root)
        applyStatusBarTint()
        tilNumber.setInputTint(darkenColor(primaryColor, 0.2F))
        tilAmount.setInputTint(darkenColor(primaryColor, 0.2F))
        tilOperator.setInputTint(darkenColor(primaryColor, 0.2F))
        btnProceed.backgroundTintList = primaryColorStateList
        // The number field's end icon opens a picker restricted to phone entries; its result
        // returns as request 101.
        tilNumber.setEndIconOnClickListener {
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.setDataAndType(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            )
            startActivityForResult(pickIntent, 101)
        }
        // Copies every edit into number before updatePlansVisibility reads it; the error is
        // cleared only when text is present, and emptying the field does not turn it back on.
        etNumber.addAfterTextChangedListener {
            number = it.toString()
            if (it.toString().isNotEmpty()) {
                tilNumber.isErrorEnabled = false
            }
            updatePlansVisibility()
        }
        etAmount.addAfterTextChangedListener {
            if (it.toString().isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        etOperator.addAfterTextChangedListener {
            if (it.toString().isNotEmpty()) {
                tilOperator.isErrorEnabled = false
            }
        }
        // Not focusable, so taps reach the click listener below and open the sheet instead of the
        // keyboard.
        etOperator.isFocusable = false
        etOperator.isClickable = true
        val bottomSheet = BottomSheetDialog(this)
        val sheetView: View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheet.setContentView(sheetView)
        // The adapter gets the operators list, which is still empty here and filled when the fetch
        // completes. A pick stores the operator code for the order and shows the name in the
        // field.
        operatorAdapter = OperatorAdapter(operators, PrepaidOperatorClick(this, bottomSheet))
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        etOperator.setOnClickListener {
            bottomSheet.show()
        }
        tilOperator.setEndIconOnClickListener {
            bottomSheet.show()
        }

        // Sends the current operator and number to the plans screen; its result comes back as
        // request 201 with an Amount extra.
        tvPlans.setOnClickListener {
            startActivityForResult(Intent(this, PrepaidPlansActivity::class.java).apply {
                putExtra("Operator", operatorName)
                putExtra("Number", number)
            }, 201)
        }
        // Started with request code 201, so a picked best offer fills the amount like a plan.
        tvBestOffer.setOnClickListener(PrepaidBestOfferClickListener(this))
        btnProceed.setOnClickListener(PrepaidRechargeClickListener(this))
        // The fetch starts only when isNetworkAvailable(true) reports a connection; otherwise the
        // operator list stays empty and nothing here retries.
        if (isNetworkAvailable(true)) {
            // Network work runs on the io scheduler and results arrive on the main thread;
            // doFinally re-enables the field after success, error or disposal.
            compositeDisposable.add(
                ApiHolder.getApiService().getPrepaidOperators("json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // keep the operator field disabled while the list loads
                    .doOnSubscribe { tilOperator.isEnabled = false }
                    .doFinally { tilOperator.isEnabled = true }
                    .subscribe(PrepaidOperatorsConsumer(this), PrepaidErrorListener(this))
            )
        }
    }
}
