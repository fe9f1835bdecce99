/*
 * Runs a registration form. On each Proceed tap the typed values are copied into the activity's
 * public fields and every field is checked; only when none fails does register send those fields
 * to the retailer registration endpoint. Gender and state are picked from bottom sheets instead of
 * being typed. The gender sheet has two fixed entries, while the state sheet shows stateList,
 * which starts empty and is handed to its adapter before getStates is requested in onCreate. Both
 * network calls run on an IO thread, deliver on the main thread, pass their results to listener
 * objects built with this activity, and are kept in compositeDisposable.
 */
package com.elmelin.utility.activities

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KeyValueAdapter as StateAdapter
import app.adapters.StringListAdapter
import app.listeners.RegisterErrorConsumer
import app.listeners.RegisterHideProgressAction
import app.listeners.RegisterProgressConsumer
import app.listeners.RegisterResponseConsumer
import app.listeners.StateListConsumer
import app.listeners.StatePickListener
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.models.KeyValue
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity itself is passed to each listener and consumer object, so its form values and state
 * list are public rather than private.
 */
class RegisterActivity : BaseActivity() {

    /**
     * These hold copies of the form text taken at the last Proceed tap. register reads these, not
     * the live views, so later edits are not sent until Proceed is tapped again.
     */
    var firstName = ""
    var lastName = ""
    var mobile = ""
    var email = ""
    var gender = ""
    var age = ""
    var state = ""
    var city = ""
    var address = ""
    var pinCode = ""
    var referralCode = ""
    var extraInfo = ""
    // The OTP typed in the OTP dialog and the phrase the server returned with it; both are empty
    // on the first request.
    var otp = ""
    @JvmField
    var otpPhrase = ""

    lateinit var view: View

    /**
     * Starts empty and is given to stateAdapter in onCreate before any states have been requested.
     */
    @JvmField
    var stateList = ArrayList<KeyValue>()

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var stateAdapter: StateAdapter

    lateinit var picker: BottomSheetDialog

    /**
     * A no-op by default, so calling it before anything assigns a real action does nothing.
     */
    @JvmField
    var dismissOtpDialog: () -> Unit = {}

    /**
     * Each view is looked up on first use, which must come after setContentView in onCreate, or
     * the lookup finds nothing and the non-null property fails.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val tilFirstName: TextInputLayout by lazy { findViewById(R.id.tilFirstName) }
    private val tilLastName: TextInputLayout by lazy { findViewById(R.id.tilLastName) }
    private val tilMobile: TextInputLayout by lazy { findViewById(R.id.tilMobile) }
    private val tilEmail: TextInputLayout by lazy { findViewById(R.id.tilEmail) }
    private val tilGender: TextInputLayout by lazy { findViewById(R.id.tilGender) }
    private val tilAge: TextInputLayout by lazy { findViewById(R.id.tilAge) }
    private val tilState: TextInputLayout by lazy { findViewById(R.id.tilState) }
    private val tilCity: TextInputLayout by lazy { findViewById(R.id.tilCity) }
    private val tilAddress: TextInputLayout by lazy { findViewById(R.id.tilAddress) }
    private val tilPinCode: TextInputLayout by lazy { findViewById(R.id.tilPinCode) }
    private val etFirstName: TextInputEditText by lazy { findViewById(R.id.etFirstName) }
    private val etLastName: TextInputEditText by lazy { findViewById(R.id.etLastName) }
    private val etMobile: TextInputEditText by lazy { findViewById(R.id.etMobile) }
    private val etEmail: TextInputEditText by lazy { findViewById(R.id.etEmail) }
    private val etGender: AutoCompleteTextView by lazy { findViewById(R.id.etGender) }
    private val etAge: TextInputEditText by lazy { findViewById(R.id.etAge) }
    private val etState: AutoCompleteTextView by lazy { findViewById(R.id.etState) }
    private val etCity: TextInputEditText by lazy { findViewById(R.id.etCity) }
    private val etAddress: TextInputEditText by lazy { findViewById(R.id.etAddress) }
    private val etPinCode: TextInputEditText by lazy { findViewById(R.id.etPinCode) }
    private val etReferralCode: TextInputEditText by lazy { findViewById(R.id.etReferralCode) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }
    /**
     * Searches inside the given sheet view instead of the activity, so each inflated bottom sheet
     * finds its own RecyclerView.
     */
    private val View.rvBottomSheet: RecyclerView get() = findViewById(R.id.rvBottomSheet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Standard theme helpers
        setThemeOnToolbar2("Register", root)
        applyStatusBarTint(this)
        // Each tint is the primary color darkened by a factor of 0.2f, recomputed for every field.
        setInputTint(tilFirstName, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilLastName, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilMobile, darkenColor(getPrimaryColor(), 0.2f))

        setInputTint(tilEmail, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilGender, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilAge, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilState, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilCity, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilAddress, darkenColor(getPrimaryColor(), 0.2f))
        btnProceed.backgroundTintList = ColorStateList.valueOf(darkenColor(getPrimaryColor(), 0.2f))
        // Not focusable, so a tap opens the picker sheet instead of the keyboard. Clickable, so
        // the click listener still fires.
        etGender.isFocusable = false
        etGender.isClickable = true
        etState.isFocusable = false
        etState.isClickable = true
        val bGender = BottomSheetDialog(this@RegisterActivity)
        val genderSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bGender.setContentView(genderSheetView)
        val genderList = ArrayList<String>()
        genderList.add("Male")
        genderList.add("Female")

        val genderAdapter =
                StringListAdapter(
                        genderList,
                        { v -> val id = v.tag as Int
                            etGender.setText(genderList[id])
                            // hide() keeps the dialog, so the same sheet is shown again on the
                            // next tap.
                            bGender.hide()
                        },
                )
        genderSheetView.rvBottomSheet.layoutManager = LinearLayoutManager(this@RegisterActivity)
        genderSheetView.rvBottomSheet.adapter = genderAdapter

        etGender.setOnClickListener { bGender.show() }
        tilGender.setEndIconOnClickListener { bGender.show() }




        val bState = BottomSheetDialog(this@RegisterActivity)
        val stateSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bState.setContentView(stateSheetView)
        // StatePickListener receives both the activity and this sheet.
        stateAdapter = StateAdapter(stateList, StatePickListener(this, bState))
        stateSheetView.rvBottomSheet.layoutManager = LinearLayoutManager(this@RegisterActivity)
        stateSheetView.rvBottomSheet.adapter = stateAdapter




        etState.setOnClickListener { bState.show() }
        tilState.setEndIconOnClickListener { bState.show() }

        // A field's error is cleared as soon as it holds text. Emptying it again does not restore
        // the error; that only happens on the next Proceed tap.
        etFirstName.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilFirstName.isErrorEnabled = false }
        etLastName.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilLastName.isErrorEnabled = false }
        etMobile.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilMobile.isErrorEnabled = false }
        etEmail.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilEmail.isErrorEnabled = false }
        etGender.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilGender.isErrorEnabled = false }
        etState.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilState.isErrorEnabled = false }
        etCity.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilCity.isErrorEnabled = false }
        etAddress.addAfterTextChangedListener { s -> if (s.isNotEmpty()) tilAddress.isErrorEnabled = false }

        btnProceed.setOnClickListener { 	//Check if the details are correct
            // The elvis operator turns a null Editable into an empty string, so the checks below
            // treat it as missing.
            firstName = etFirstName.text?.toString() ?: ""
            lastName = etLastName.text?.toString() ?: ""
            mobile = etMobile.text?.toString() ?: ""
            email = etEmail.text?.toString() ?: ""
            gender = etGender.text?.toString() ?: ""
            age = etAge.text?.toString() ?: ""
            state = etState.text?.toString() ?: ""

            city = etCity.text?.toString() ?: ""

            address = etAddress.text?.toString() ?: ""
            pinCode = etPinCode.text?.toString() ?: ""
            referralCode = etReferralCode.text?.toString() ?: ""
            // A new Proceed starts over, so its request carries no OTP and no phrase.
            otp = ""
            // Clearing both here means a fresh Proceed tap never resends an OTP from an earlier
            // attempt.
            otpPhrase = ""

            // Every check runs even after one fails, so all bad fields are marked in a single tap.
            var errors = false
            if (firstName.isEmpty()) {
                tilFirstName.error = "Required"
                errors = true
            }
            if (lastName.isEmpty()) {
                tilLastName.error = "Required"
                errors = true
            }
            if (mobile.isEmpty()) {
                tilMobile.error = "Required"
                errors = true
            }

            if (email.isEmpty()) {
                tilEmail.error = "Required"
                errors = true
            }
            if (gender.isEmpty()) {
                tilGender.error = "Required"
                errors = true
            }
            // toIntOrNull is tested before toInt, so non-numeric text fails here and never reaches
            // toInt. For example, "abc" gives null and fails, "17" parses to 17 and is below 18,
            // and "30" passes.
            if (age.isEmpty() || age.toIntOrNull() == null || (age.toInt() < 18 || age.toInt() > 65)) {
                tilAge.error = "Must be 18-65"
                errors = true
            }
            if (state.isEmpty()) {
                tilState.error = "Required"
                errors = true
            }

            if (city.isEmpty()) {
                tilCity.error = "Required"
                errors = true
            }
            if (address.isEmpty()) {
                tilAddress.error = "Required"
                errors = true
            }
            if (pinCode.isEmpty()) {
                tilPinCode.error = "Required"
                errors = true
            }



            // Passing true asks register to show progress while the request runs.
            if (!errors) {
                register(true)
            }

        }

        // Load States
        if (isNetworkAvailable(this, true)) {
            // isNetworkAvailable is called with true here as in register. Progress is shown when
            // the subscription starts, and doFinally hides it after success, error or disposal.
            val states = ApiHolder.getApiService().getStates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
            // Observer built with the library's empty completion and subscription callbacks
            val observer = states.subscribe(StateListConsumer(this), RegisterErrorConsumer(this))
            // Kept in compositeDisposable together with any register request, so both can be
            // disposed at once.
            compositeDisposable.add(observer)
        }
    }

    companion object {
        const val initialValue = 0
    }

    // This sends the fields saved at the last valid Proceed tap. Nothing is sent when
    // isNetworkAvailable returns false. isVisible decides whether showProgress runs.
    fun register(isVisible: Boolean) {
        // Nothing is subscribed when the check fails, so no progress is shown and no consumer
        // runs.
        if (isNetworkAvailable(this, true)) {
            // The endpoint has no field for the pin code or the referral code, so neither is sent.
            val disposable = ApiHolder.getApiService().registerRetailer(
                    firstName, lastName, mobile, email, gender, age, state, city, address, otp, otpPhrase
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(RegisterProgressConsumer(isVisible, this))
                    .doFinally(RegisterHideProgressAction(this))
                    .subscribe(RegisterResponseConsumer(this), RegisterErrorConsumer(this))
            // Each call to register adds a new disposable, so repeated taps keep adding entries to
            // the same container.
            compositeDisposable.add(disposable)
        }
    }

}
