/*
 * Collects a fund request: the user picks whom to request from, a payment mode, a bank and a date
 * from bottom-sheet pickers, fills in the remaining fields, and the request is sent over the
 * network. onCreate tints the inputs, builds three StringListAdapter lists that share one
 * BottomSheetDialog, and wires up listener objects that each receive this activity, so the public
 * fields below act as state shared between the screen and those listeners. Bank data arrives
 * through handleBankResponse, which fills either bankNameList or the single selected Bank,
 * depending on whether selectedId is set. validateAndSubmit then chooses between the admin and
 * sponsor bank requests by the value of requestTo.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StringListAdapter
import app.listeners.BankSelectClickListener
import app.listeners.BankSheetClickListener
import app.listeners.DatePickerClickListener
import app.listeners.RequestFundBankClickListener
import app.listeners.RequestFundBankClickListener2
import app.listeners.RequestFundErrorConsumer
import app.listeners.RequestFundErrorConsumer2
import app.listeners.RequestFundHideProgressTask
import app.listeners.RequestFundModeClickListener
import app.listeners.RequestFundModeSheetClickListener
import app.listeners.RequestFundModeSheetOpener
import app.listeners.RequestFundPayerSheetClickListener
import app.listeners.RequestFundPayerSheetClickListener2
import app.listeners.RequestFundProgressConsumer
import app.listeners.RequestFundResponseHandler
import app.listeners.RequestFundResponseListener
import app.common.core.listeners.RequestFundRoleClickListener
import app.listeners.RequestFundSubmitClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.Bank
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.models.KeyValue
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.paymentModeNames
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.elmelin.utility.utils.userRoleNames
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RequestFundActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0
    }
    @JvmField var requestTo = ""
    /**
     * Empty means no bank is chosen yet. handleBankResponse reads this to tell a list response
     * from a details response, and both fund requests send it as their first argument.
     */
    @JvmField var selectedId = ""
    lateinit var requestToAdapter: StringListAdapter
    @JvmField var selectedDate = ""
    @JvmField var paymentModeAdapter: StringListAdapter? = null
    @JvmField var accountNo = ""
    @JvmField var bankName = ""
    @JvmField var branchAddress = ""
    @JvmField var bankBranch = ""
    @JvmField var payerAccount = ""
    @JvmField var bankNameInput = ""
    lateinit var bankDetailsSheet: BottomSheetDialog
    lateinit var bankDetailsView: View
    lateinit var bankAdapter: StringListAdapter
    @JvmField var bankCode = ""
    /**
     * Set only by handleBankResponse, from the first entry of a details response; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var bank: Bank
    /**
     * bankNameList is the list object handed to bankAdapter in onCreate, so it must be refilled in
     * place, because assigning a new list would leave the adapter showing the old one. bankList,
     * by contrast, is replaced on each list response.
     */
    var bankList = arrayListOf<KeyValue>()
    var bankNameList = arrayListOf<String>()
    /**
     * Sends the sponsor bank request for selectedId with the stored credentials, and sends nothing
     * when isNetworkAvailable returns false. The call runs on the IO scheduler and results arrive
     * on the main thread. The doOnSubscribe consumer runs when the call starts, and the doFinally
     * task runs after success, error or disposal.
     */
    fun sendRequest() {
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().requestFundFromSponsorBank(
                selectedId,
                PreferencesStore.getUsername(),
                PreferencesStore.getPassword()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RequestFundProgressConsumer(this@RequestFundActivity))
                .doFinally(RequestFundHideProgressTask(this@RequestFundActivity))
                .subscribe(
                    RequestFundResponseListener(this@RequestFundActivity),
                    RequestFundErrorConsumer2(this@RequestFundActivity)
                )
            // Keeping the disposable in compositeDisposable lets this subscription be disposed
            // together with the others the activity holds.
            compositeDisposable.add(disposable)
        }
    }
    /**
     * Picks the request by requestTo: the first role name goes to the admin bank endpoint, and the
     * second and third both go through sendRequest. A requestTo equal to none of them sends
     * nothing and shows no message.
     */
    fun validateAndSubmit() {
        when (requestTo) {
            userRoleNames[0] -> {
                if (isNetworkAvailable(this, true)) {
                    // Same chain as sendRequest, but against the admin endpoint and with its own
                    // success and error handlers.
                    val disposable = ApiHolder.getApiService().requestFundFromAdminBank(
                        selectedId,
                        PreferencesStore.getUsername(),
                        PreferencesStore.getPassword()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(RequestFundProgressConsumer(this@RequestFundActivity))
                        .doFinally(RequestFundHideProgressTask(this@RequestFundActivity))
                        .subscribe(
                            RequestFundResponseHandler(this@RequestFundActivity),
                            RequestFundErrorConsumer(this@RequestFundActivity)
                        )
                    compositeDisposable.add(disposable)
                }
            }
            // The second role name is compared with its spaces removed, so requestTo must hold the
            // space-free form for this branch to match; for example, a name "A B" matches only
            // "AB".
            userRoleNames[1].replace(" ", "") -> {
                sendRequest()
            }
            userRoleNames[2] -> {
                sendRequest()
            }
        }
    }
    /* Without a selected id the response holds the bank list, otherwise the selected bank's details */
    fun handleBankResponse(response: BaseResponse) {
        // Any status other than 1 goes to showLogoutDialog with the response's isAppOut flag, and
        // nothing is parsed.
        if (response.status == 1) {
            if (selectedId.isEmpty()) {
                bankList = Gson().fromJson(response.dataList.asJsonArray.toString(), KeyValueListType().type)
                if (bankList.isNotEmpty()) {
                    bankNameList.clear()
                    bankNameList.addAll(bankList.map { keyValue ->
                        keyValue.text
                    })
                    // The adapter holds bankNameList itself, so clearing it, refilling it and then
                    // notifying is what shows the new names.
                    bankAdapter.notifyDataSetChanged()
                    return
                }
                // No banks came back: the picker is hidden and the bank detail layout is shown in
                // its place. The selection and account number are also reset, so the bank field
                // shows empty text.
                findViewById<TextInputLayout>(R.id.tilBank).hide()
                findViewById<LinearLayout>(R.id.llBankDetail).show2()
                findViewById<AppCompatImageView>(R.id.ivInfo).hide()
                selectedId = ""
                accountNo = ""
                findViewById<AutoCompleteTextView>(R.id.etBank).setText(accountNo)
                return
            }
            val data = Gson().fromJson<ArrayList<Bank>>(response.dataList.asJsonArray.toString(), BankListType().type)
            // An empty details list leaves bank, the copied fields and the info icon as they were.
            if (data.isNotEmpty()) {
                bank = data[0]
                bankName = bank.bankName
                branchAddress = bank.branchAddress
                accountNo = bank.accountNo
                // The info icon becomes visible only once a bank's details have loaded.
                findViewById<AppCompatImageView>(R.id.ivInfo).show2()
            }
        } else {
            showLogoutDialog(response.isAppOut)
        }
    }
    /**
     * bankAdapter and bankDetailsSheet are assigned here, so handleBankResponse and any other user
     * of these lateinit fields must run after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_fund)
        setThemeOnToolbar2("Request Fund", findViewById(R.id.root))
        applyStatusBarTint(this)
        findViewById<AppCompatImageView>(R.id.ivInfo).imageTintList  = getPrimaryColorStateList()
        // Each input outline gets the primary color darkened with a factor of 0.2.
        findViewById<TextInputLayout>(R.id.tilRequestTo)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilPaymentMode)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilBank)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilBankName)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilBankBranch)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilPayerAccount)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilAmount)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilDate)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilRefNo)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilRemark)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))
        findViewById<MaterialButton>(R.id.btnPlaceOrder)
            .backgroundTintList = getPrimaryColorStateList()
        // The picker fields are made non-focusable but clickable, so a tap reaches the click
        // listener instead of opening the keyboard.
        findViewById<AutoCompleteTextView>(R.id.etRequestTo).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<AutoCompleteTextView>(R.id.etPaymentMode).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<AutoCompleteTextView>(R.id.etBank).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<TextInputEditText>(R.id.etDate).apply {
            isFocusable = false
            isClickable = true
        }

        // One dialog and its RecyclerView serve the request-to, payment mode and bank pickers;
        // each picker's listeners receive the same bottomSheet and bottomSheetDialog.
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheet = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheet)
        bottomSheet.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@RequestFundActivity)
        }
 /*role wise Request to list*/
        val list = when(PreferencesStore.getRole()){
            "1" -> userRoleNames.take(1).toList()
            "2" -> userRoleNames.take(2).toList()
            else -> userRoleNames.minus("Master Distributor").toList()
        }
        // list, built just above from the stored role, keeps the first name for role "1" and the
        // first two for role "2". For any other role value it keeps every name except the one
        // exactly equal to "Master Distributor".
        requestToAdapter = StringListAdapter(list, RequestFundRoleClickListener(
            this@RequestFundActivity, list, bottomSheetDialog
        ))
        findViewById<AutoCompleteTextView>(R.id.etRequestTo)
            .setOnClickListener(RequestFundPayerSheetClickListener2(
                bottomSheet, this@RequestFundActivity, bottomSheetDialog
            ))
        findViewById<TextInputLayout>(R.id.tilRequestTo).setEndIconOnClickListener(
            RequestFundPayerSheetClickListener(
                bottomSheet, this@RequestFundActivity, bottomSheetDialog
            )
        )
        paymentModeAdapter = StringListAdapter(paymentModeNames, RequestFundModeClickListener(
            this@RequestFundActivity, bottomSheetDialog
        ))
        findViewById<AutoCompleteTextView>(R.id.etPaymentMode)
            .setOnClickListener(
                RequestFundModeSheetClickListener(bottomSheet, this@RequestFundActivity, bottomSheetDialog))
        findViewById<TextInputLayout>(R.id.tilPaymentMode).setEndIconOnClickListener(
            RequestFundModeSheetOpener(bottomSheet, this@RequestFundActivity, bottomSheetDialog)
        )
        bankAdapter = StringListAdapter(bankNameList, BankSelectClickListener(
            this@RequestFundActivity, bottomSheetDialog))

        findViewById<AutoCompleteTextView>(R.id.etBank)
            .setOnClickListener(RequestFundBankClickListener2(this@RequestFundActivity, bottomSheet, bottomSheetDialog))
        findViewById<TextInputLayout>(R.id.tilBank)
            .setEndIconOnClickListener(BankSheetClickListener(
                this@RequestFundActivity, bottomSheet, bottomSheetDialog))
        // These watchers only clear an input's error once the input has text; none of them sets an
        // error.
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etBankName)) {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilBankName).isErrorEnabled = false
            }
        }
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etBankBranch)) {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilBankBranch).isErrorEnabled = false
            }
        }
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etPayerAccount)) {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilPayerAccount).isErrorEnabled = false
            }
        }
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etAmount)) {
            // Text that is not a number, or an amount of "0", leaves the error shown.
            if (it.isNotEmpty() && (it.toDoubleOrNull() ?: 0.0) > 0) {
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
            }
        }
        // The date field cannot take focus, so it gets its value only through this click listener.
        findViewById<TextInputEditText>(R.id.etDate).setOnClickListener(DatePickerClickListener(this))
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etRefNo)) {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilRefNo).isErrorEnabled = false
            }
        }
        addAfterTextChangedListener(findViewById<TextInputEditText>(R.id.etRemark)) {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilRemark).isErrorEnabled = false
            }
        }
        // The bank details sheet is inflated once and kept in fields, so code holding the activity
        // can show it again without inflating a new view.
        bankDetailsSheet = BottomSheetDialog(this@RequestFundActivity)
        bankDetailsView = layoutInflater.inflate(R.layout.bottom_sheet_bank_details, null)
        bankDetailsSheet.setContentView(bankDetailsView)
        findViewById<AppCompatImageView>(R.id.ivInfo).setOnClickListener(
            RequestFundBankClickListener(this@RequestFundActivity))
        findViewById<MaterialButton>(R.id.btnPlaceOrder)
            .setOnClickListener(RequestFundSubmitClickListener(this@RequestFundActivity))
    }
    /**
     * Gson needs these TypeToken subclasses to keep the list element types at runtime, which
     * erasure would otherwise drop; handleBankResponse uses both.
     */
    private class KeyValueListType : TypeToken<ArrayList<KeyValue>>()
    private class BankListType : TypeToken<ArrayList<Bank>>()
}
