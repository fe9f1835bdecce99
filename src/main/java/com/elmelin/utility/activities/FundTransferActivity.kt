/*
 * Lets the user pick a member and an amount for a fund transfer, and shows that member's name, id,
 * role and balance once known. onCreate prefills the member from an intent extra when one is
 * present, styles the inputs, hands this activity to each listener class and requests the downline
 * member list with the stored credentials. loadMember fetches one member's report by memberId and
 * mobile, and showMemberDetails copies the member field into the details panel. Both requests run
 * on the IO scheduler, deliver on the main thread and add their disposable to compositeDisposable.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.FundTransferClickListener
import app.listeners.FundTransferErrorHandler
import app.listeners.FundTransferErrorHandler2
import app.listeners.FundTransferFocusListener
import app.listeners.FundTransferHideProgressAction
import app.listeners.FundTransferHideProgressAction2
import app.listeners.FundTransferMemberHandler
import app.listeners.FundTransferProgressConsumer
import app.listeners.FundTransferResponseListener
import app.listeners.FundTransferShowProgressListener
import app.listeners.FundTransferSubmitClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.MemberReport
import com.elmelin.utility.utils.afterTextChanged
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FundTransferActivity : BaseActivity() {

    @JvmField var memberId = ""
    @JvmField var mobile = ""
    @JvmField var amount = ""

    /**
     * Starts as an empty MemberReport, is replaced from the intent extra and is reset to an empty
     * one when the member id field is cleared.
     */
    @JvmField var member = MemberReport()

    private val etMemberId: AutoCompleteTextView by lazy { findViewById(R.id.etMemberId) }
    private val tilMemberId: TextInputLayout by lazy { findViewById(R.id.tilMemberId) }
    private val etAmount: TextInputEditText by lazy { findViewById(R.id.etAmount) }
    private val tilAmount: TextInputLayout by lazy { findViewById(R.id.tilAmount) }
    private val etConfirmAmount: TextInputEditText by lazy { findViewById(R.id.etConfirmAmount) }
    private val tilConfirmAmount: TextInputLayout by lazy { findViewById(R.id.tilConfirmAmount) }
    private val btnTransfer: MaterialButton by lazy { findViewById(R.id.btnTransfer) }
    private val llDetails: LinearLayout by lazy { findViewById(R.id.llDetails) }
    private val tvName: TextView by lazy { findViewById(R.id.tvName) }
    private val tvMemberId: TextView by lazy { findViewById(R.id.tvMemberId) }
    private val tvRole: TextView by lazy { findViewById(R.id.tvRole) }
    private val tvBalance: TextView by lazy { findViewById(R.id.tvBalance) }

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)
        // The extra is keyed by the MemberReport class name. The text listener on etMemberId is
        // attached further down, so this setText does not run it and the prefilled member is not
        // reset.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            member = intent?.getSerializableExtra(MemberReport::class.java.name) as MemberReport
            etMemberId.setText(member.mobile)
            memberId = member.memID
            mobile = member.mobile
            showMemberDetails()
        }
        setThemeOnToolbar1(R.string.fund_transfer)
        applyStatusBarTint(this)
        // All three input layouts get the same primary color darkened by 0.2f.
        tilMemberId.setInputTint(getPrimaryColor().darkenColor(0.2f))
        tilAmount.setInputTint(getPrimaryColor().darkenColor(0.2f))
        tilConfirmAmount.setInputTint(getPrimaryColor().darkenColor(0.2f))
        btnTransfer.backgroundTintList = getPrimaryColorStateList()
        tilMemberId.setEndIconOnClickListener(FundTransferSubmitClickListener(this))
        // A non-empty id only clears the error; an empty one hides the details panel and drops
        // member and mobile, while memberId keeps its last value.
        etMemberId.afterTextChanged {
            if (it.isNotEmpty()) {
                tilMemberId.isErrorEnabled = false
            } else {
                llDetails.hide()
                member = MemberReport()
                mobile = ""
            }
        }
        etMemberId.onFocusChangeListener = FundTransferFocusListener(this)
        etAmount.afterTextChanged {
            if (it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        etConfirmAmount.afterTextChanged {
            if (it.isNotEmpty()) {
                tilConfirmAmount.isErrorEnabled = false
            }
        }
        btnTransfer.setOnClickListener(FundTransferClickListener(this))
        // When isNetworkAvailable(true) returns false the downline list is not requested, and
        // nothing in this method retries it.
        if (isNetworkAvailable(true)) {
            val responseCall =
                    ApiHolder.getService()
                            .getDownlineMembers(
                                    PreferencesStore.username,
                                    PreferencesStore.password,
                                    "json"
                            )
            // FundTransferProgressConsumer runs on subscription and
            // FundTransferHideProgressAction2 after success, error or disposal; the result goes to
            // FundTransferMemberHandler and any failure to FundTransferErrorHandler.
            responseCall
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FundTransferProgressConsumer(this))
                    .doFinally(FundTransferHideProgressAction2(this))
                    .subscribe(
                            FundTransferMemberHandler(this),
                            FundTransferErrorHandler(this)
                    )
                    .also { compositeDisposable.add(it) }
        }
    }

    /**
     * Sends no stored credentials, only memberId and mobile, and reuses the threading and progress
     * pattern of the onCreate request with its own handler classes.
     */
    fun loadMember() {
        if (isNetworkAvailable(true)) {
            val responseCall = ApiHolder.getService().getMemberReport(memberId, mobile)
            responseCall
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FundTransferShowProgressListener(this))
                    .doFinally(FundTransferHideProgressAction(this))
                    .subscribe(
                            FundTransferResponseListener(this),
                            FundTransferErrorHandler2(this)
                    )
                    .also { compositeDisposable.add(it) }
        }
    }

    /**
     * Reads only the member field, so it shows whatever member holds at that moment; the balance
     * is the format argument of R.string.balance.
     */
    fun showMemberDetails() {
        llDetails.show()
        tvName.text = member.name
        tvMemberId.text = member.memID
        tvRole.text = member.post
        tvBalance.text = getString(R.string.balance, member.balance)
    }
}
