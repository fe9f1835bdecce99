/*
 * Lists the retailer's saved bank accounts in a horizontal snapping carousel, and lets the user
 * add a new account or make an existing one the default. onCreate tints and wires the views, then
 * calls bankDetails, which fetches the list and hands it to setupBankList. Tapping a card calls
 * setDefaultRetailerBank, which reloads the list through bankDetails. Proceed runs isValidData,
 * which copies the form into the properties that setRetailerBank then sends; so validation must
 * run first. Every request first checks connectivity, shows progress until it ends, and adds its
 * disposable to compositeDisposable.
 */
package com.elmelin.utility.aeps

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankDetailsAdapter
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.models.BankDetails
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.hideKeyboard
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.primaryColor
import com.elmelin.utility.utils.primaryColorStateList
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.showGenericError
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.PagerSnapHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class ManageBankActivity : BaseActivity() {

    /**
     * These form values are written by isValidData and read by setRetailerBank, so they match the
     * screen only right after a validation run.
     */
    private var bankName: String = ""
    private var accountNumber: String = ""
    private var ifscCode: String = ""
    private var accountName: String = ""
    /**
     * Stays "Savings" unless rgBankType reports rbCurrent; any other checked id leaves the last
     * value in place.
     */
    private var accountType: String = "Savings"

    /**
     * Rebuilt on every successful list load in setupBankList.
     */
    private lateinit var aepsBankAdapter: BankDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_bank_aeps)
        setThemeOnToolbar2("Manage Bank", findViewById<ConstraintLayout>(R.id.root))
        applyStatusBarTint(this)
        // Apply dynamic theme color
        findViewById<TextInputLayout>(R.id.tilBankName).setInputTint(primaryColor.darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilAccountNumber).setInputTint(primaryColor.darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilIFSCCode).setInputTint(primaryColor.darkenColor(0.2f))
        findViewById<TextInputLayout>(R.id.tilAccountHolder).setInputTint(primaryColor.darkenColor(0.2f))
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = primaryColorStateList
        findViewById<MaterialRadioButton>(R.id.rbSavings).buttonTintList = primaryColorStateList
        findViewById<MaterialRadioButton>(R.id.rbCurrent).buttonTintList = primaryColorStateList

        // Clear error on text change
        findViewById<TextInputEditText>(R.id.etBankName).addAfterTextChangedListener { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilBankName).isErrorEnabled = false }

        // These listeners only clear the error when text is non-empty, so deleting the field back
        // to empty keeps the error hidden or shown as it was.
        findViewById<TextInputEditText>(R.id.etAccountNumber).addAfterTextChangedListener { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAccountNumber).isErrorEnabled = false }

        findViewById<TextInputEditText>(R.id.etIFSCCode).addAfterTextChangedListener { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilIFSCCode).isErrorEnabled = false }

        findViewById<TextInputEditText>(R.id.etAccountHolder).addAfterTextChangedListener { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAccountHolder).isErrorEnabled = false }

        // isValidData both copies the fields and validates them; the request is sent only when it
        // returns true.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            if (isValidData()) {
                setRetailerBank()
            }
        }

        // Radio checked listener
        findViewById<RadioGroup>(R.id.rgBankType).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbSavings -> accountType = "Savings"
                R.id.rbCurrent -> accountType = "Current"
            }
        }

        // The snap helper settles the carousel on one card after each fling.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rvList))
        bankDetails()
    }

    /**
     * Only a response with status 1 and a non-empty data list rebuilds the carousel; any other
     * response leaves the current list as it is and shows nothing. Errors go to showGenericError.
     */
    private fun bankDetails() {
        if (isNetworkAvailable(this, true)) {
            ApiHolder.getApiService().getRetailerBank(PreferencesStore.username, PreferencesStore.password, "json", PreferencesStore.securityToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ res ->
                    if ((res.status == 1) && (res.data.isNotEmpty())) {
                        setupBankList(bankList = res.data)
                    }
                }, { err ->
                    showGenericError(err, this)
                }).let { compositeDisposable.add(it) }
        }
    }

    /**
     * Any successful response, whatever its status, triggers bankDetails, so the carousel is
     * reloaded to reflect the new default.
     */
    private fun setDefaultRetailerBank(accountNo: String, ifsc: String) {
        if (isNetworkAvailable(this, true)) {
            ApiHolder.getApiService().setDefaultRetailerBank(
                accountNo,
                ifsc,
                PreferencesStore.username,
                PreferencesStore.password,
                PreferencesStore.securityToken
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ _ ->
                    bankDetails()
                }, { err ->
                    showGenericError(err, this)
                }).let { compositeDisposable.add(it) }
        }
    }

    /**
     * Sends the values captured by the last isValidData call. A null response is skipped by
     * res?.run. Otherwise res.msg is shown for every status.
     */
    private fun setRetailerBank() {
        if (isNetworkAvailable(this, true)) {
            ApiHolder.getApiService().setRetailerBank(
                bankName,
                accountNumber,
                ifscCode,
                accountName,
                accountType,
                PreferencesStore.username,
                PreferencesStore.password,
                "json",
                PreferencesStore.securityToken
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ res ->
                    res?.run {
                        alertDialog(res.msg, {
                            // Clearing the form and reloading the list happen inside the callback
                            // given to alertDialog, and only for status 1; other statuses just
                            // show the message.
                            if (res.status == 1) {
                                // Setting empty text fires the afterTextChanged listeners, but
                                // they ignore empty text, so the error state is untouched.
                                findViewById<TextInputEditText>(R.id.etBankName).setText("")
                                findViewById<TextInputEditText>(R.id.etAccountNumber).setText("")
                                findViewById<TextInputEditText>(R.id.etAccountHolder).setText("")
                                findViewById<TextInputEditText>(R.id.etIFSCCode).setText("")
                                bankDetails()
                            }
                        })
                    }
                }, { err ->
                    showGenericError(err, this)
                }).let { compositeDisposable.add(it) }
        }
    }

    /**
     * The click handler reads the card's index from the clicked view's tag and looks it up in this
     * captured bankList, so the adapter must tag each view with its Int position.
     */
    private fun setupBankList(bankList: List<BankDetails>) {
        aepsBankAdapter = BankDetailsAdapter(items = bankList) { v ->
            val position = (v.tag as Int)
            val model = bankList[position]
            setDefaultRetailerBank(accountNo = model.accountNo, ifsc = model.IFSC)
        }
        // checkLayoutParams is overridden so that every item's width is forced each time its
        // params are checked. Returning true accepts the params as they are after the change.
        val layoutManager = object : LinearLayoutManager(this@ManageBankActivity, RecyclerView.HORIZONTAL, false) {
            // Each item takes the screen width minus 200 px so the next card peeks in
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                val windowManager = this@ManageBankActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // On API 30 and above the width is the window bounds minus the left and right
                // system-bar insets. Older versions use the display metrics width.
                val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - insets.left - insets.right
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    displayMetrics.widthPixels
                }
                // For example, a 1080 px width gives 880 px cards, which leaves 200 px for the
                // next card to show.
                lp.width = screenWidth - 200
                return true
            }
        }
        findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvList).adapter = aepsBankAdapter
        // After 1000 ms the carousel jumps to the first entry whose isDefault is 1.
        Handler().postDelayed({
            findViewById<RecyclerView>(R.id.rvList).scrollToPosition(bankList.indexOfFirst { it.isDefault == 1 })
        }, 1000)
    }

    /**
     * Hides the keyboard and copies all four fields into the properties before checking anything,
     * so the properties update even when validation fails. Checks run in order and stop at the
     * first failure. Only that field's layout gets an error.
     */
    private fun isValidData(): Boolean {
        hideKeyboard(this)
        bankName = findViewById<TextInputEditText>(R.id.etBankName).text.toString()
        accountNumber = findViewById<TextInputEditText>(R.id.etAccountNumber).text.toString()
        ifscCode = findViewById<TextInputEditText>(R.id.etIFSCCode).text.toString()
        accountName = findViewById<TextInputEditText>(R.id.etAccountHolder).text.toString()
        when {
            // With no network, returns false without setting any field error.
            !isNetworkAvailable(this, true) -> return false
            bankName.isEmpty() -> {
                findViewById<TextInputLayout>(R.id.tilBankName).error = "Please enter Bank Name."

                return false
            }

            accountNumber.isEmpty() -> {
                findViewById<TextInputLayout>(R.id.tilAccountNumber).error ="Please enter account number."

                return false
            }

            // The account number must have at least 10 characters. For example, 9 characters are
            // rejected and 10 are accepted. Digits are not checked here.
            accountNumber.length <= 9 -> {
                findViewById<TextInputLayout>(R.id.tilAccountNumber).error ="Please enter valid account number"

                return false
            }

            ifscCode.isEmpty() -> {
                findViewById<TextInputLayout>(R.id.tilIFSCCode).error ="Please enter IFSC code."

                return false
            }

            // The IFSC code must be exactly 11 characters: 4 letters followed by 7 letters or
            // digits, in either case. "ABCD0123456" passes; "ABC10123456" fails because its fourth
            // character is a digit.
            !Pattern.compile("^[A-Za-z]{4}[a-zA-Z0-9]{7}$").matcher(ifscCode).matches() -> {
                findViewById<TextInputLayout>(R.id.tilIFSCCode).error ="Please enter valid IFSC code."

                return false
            }

            (accountName.isEmpty() || accountName.length < 4) -> {
                // The name must have at least 4 characters. For example, "Ram" is rejected and
                // "Ravi" is accepted. The isEmpty test is already covered by the length test.
                findViewById<TextInputLayout>(R.id.tilAccountHolder).error ="Please enter valid name."

                return false
            }

            else -> return true
        }
    }

}
