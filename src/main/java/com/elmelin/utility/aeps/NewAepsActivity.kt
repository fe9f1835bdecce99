/*
 * Runs an Aadhaar-enabled payment screen where the user picks a bank, enters Aadhaar, mobile and
 * amount, chooses a fingerprint scanner, and submits a balance enquiry, mini statement or
 * withdrawal. Each action button checks location, validates the fields and sets type, then asks
 * the base class's getDeviceInfo for a CaptureResponse. prepareForProcess packs that response with
 * the cached inputs, coordinates and stored credentials, and processAepsInfoRental posts it
 * through RxJava. The 2FA button takes a shorter path through prepareFor2FA and
 * processTwoFARequest. The fields aadhaar, mobile, amount and type are shared state, so validation
 * and the click handler must run before prepareForProcess reads them.
 */
package com.elmelin.utility.aeps

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BankListAdapter
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.aeps.models.AepsRequestModel
import com.elmelin.utility.aeps.models.AepsResp
import com.elmelin.utility.aeps.models.CaptureResponse
import com.elmelin.utility.aeps.models.TwoFARequest
import com.elmelin.utility.models.BankData
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.clearSessionAndGoToLogin
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.formatAadhaarInput
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hideKeyboard
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.isValidAadhaar
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.elmelin.utility.utils.showGenericError
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Screen built on BaseAepsActivity, which supplies the scanner request codes, package selection,
 * progress handling, dialogs and the composite disposable used here.
 */
class NewAepsActivity : BaseAepsActivity() {

    /**
     * Null until getLocation, onResume or a capture creates one; each replacement stops the
     * previous tracker first so only one is active.
     */
    private var gpsTracker: GPSTracker? = null

    private lateinit var aepsBankAdapter: BankListAdapter
    /**
     * Set only by the bank sheet callback; while it is null, isAllFieldsValid fails at its first
     * check.
     */
    private var selectedBank: BankData? = null

    /**
     * Holds the TransactionType value of the last action that passed validation, and stays 0 until
     * one does; prepareForProcess sends it and showDialogOnResponse and the OK button branch on
     * it.
     */
    private var type = 0
    /**
     * These three are written by isAllFieldsValid on every call, even a failing one, and read
     * later by prepareForProcess.
     */
    private var amount = ""
    private var mobile = ""
    private var aadhaar = ""

    /**
     * Created in onCreate before any listener that shows it can fire.
     */
    private lateinit var bottomSheetBank: BottomSheetDialog

    /**
     * The adapter holds this same list, so appending here and notifying is enough; positions in it
     * match the adapter's view tags.
     */
    private val bankDataList = ArrayList<BankData>()

    /**
     * Each view is resolved on first access, which must come after setContentView in onCreate.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val rgScannerType: RadioGroup by lazy { findViewById(R.id.rgScannerType) }
    private val rbMantra: MaterialRadioButton by lazy { findViewById(R.id.rbMantra) }
    private val rbMorpho: MaterialRadioButton by lazy { findViewById(R.id.rbMorpho) }
    private val rbSecugen: MaterialRadioButton by lazy { findViewById(R.id.rbSecugen) }
    private val rbStartek: MaterialRadioButton by lazy { findViewById(R.id.rbStartek) }
    private val tilBank: TextInputLayout by lazy { findViewById(R.id.tilBank) }
    private val etBank: AutoCompleteTextView by lazy { findViewById(R.id.etBank) }
    private val tilAadhaarNumber: TextInputLayout by lazy { findViewById(R.id.tilAadhaarNumber) }
    private val etAadhaarNumber: TextInputEditText by lazy { findViewById(R.id.etAadhaarNumber) }
    private val tilMobileNumber: TextInputLayout by lazy { findViewById(R.id.tilMobileNumber) }
    private val etMobileNumber: TextInputEditText by lazy { findViewById(R.id.etMobileNumber) }
    private val tilAmount: TextInputLayout by lazy { findViewById(R.id.tilAmount) }
    private val etAmount: TextInputEditText by lazy { findViewById(R.id.etAmount) }
    private val tvGetBalance: TextView by lazy { findViewById(R.id.tvGetBalance) }
    private val tvMiniStatement: TextView by lazy { findViewById(R.id.tvMiniStatement) }
    private val tvVerify2FA: TextView by lazy { findViewById(R.id.tvVerify2FA) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }

    /**
     * The value, not the ordinal, is what is stored in type and sent to the server.
     */
    enum class TransactionType(val value: Int) {
        BALANCE(1),
        WITHDRAW(2),
        STATEMENT(3)

    }

    /**
     * Requests the bank list once; the progress indicator is shown on subscribe and hidden after
     * either success or error.
     */
    private fun aepsBankList() {
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getAepsBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ response ->
                    if (response.status) {
                        // Banks are appended, not replaced, so the list keeps any earlier entries.
                        bankDataList.addAll(response.AepsBanks)
                        aepsBankAdapter.notifyDataSetChanged()
                    }
                }, { throwable -> showGenericError(throwable, this) })
            // Tracked in the base class's composite disposable together with the other requests.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Runs after a withdrawal's OK; selectedBank is not reset, so the earlier bank still passes
     * validation although the field now looks empty.
     */
    private fun clearInputFields() {
        etBank.setText("")
        etAadhaarNumber.setText("")
        etMobileNumber.setText("")
        etAmount.setText("")
    }

    /**
     * Permission is requested only when neither fine nor coarse location is granted; either one
     * alone is enough to start the tracker.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission()
        } else {
            registerGpsTracker()
        }
    }

    /**
     * Checks run in order bank, Aadhaar, mobile, amount, and the first failure returns false.
     * Spaces are dropped from the Aadhaar text, so "1234 5678 9012" is stored as "123456789012".
     */
    private fun isAllFieldsValid(chkAmount: Boolean): Boolean {
        aadhaar = etAadhaarNumber.text.toString().trim { it <= ' ' }.replace(" ", "")
        mobile = etMobileNumber.text.toString().trim { it <= ' ' }
        amount = etAmount.text.toString().trim { it <= ' ' }

        if (selectedBank == null) {
            hideKeyboard(this@NewAepsActivity)
            showDialog(this, "Please select bank.")
            return false
        }
        if (aadhaar == "") {
            hideKeyboard(this@NewAepsActivity)
            tilAadhaarNumber.error = "Please enter Aadhaar number."
            return false
        }
        if (aadhaar.isValidAadhaar()) {
            hideKeyboard(this@NewAepsActivity)
            tilAadhaarNumber.error = "Please enter valid Aadhaar number."
            return false
        }
        if (mobile == "") {
            hideKeyboard(this@NewAepsActivity)
            tilMobileNumber.error = "Please enter customer mobile number."
            return false
        }
        // Only withdrawal passes true. The range is inclusive, so "49" fails while "50" and
        // "10000" pass.
        if (chkAmount) {
            if (amount == "" || amount.toInt() <= 0) {
                hideKeyboard(this@NewAepsActivity)
                tilAmount.error = "Please enter valid amount."
                return false
            }
            if (amount.toInt() !in 50..10000) {
                hideKeyboard(this@NewAepsActivity)
                tilAmount.error = "Please enter valid amount, between 50 to 10000"
                return false
            }
        }
        return true
    }

    /**
     * Returns true when no tracker exists yet; it blocks only when a tracker reports it cannot get
     * a location, and then shows both a message and the settings prompt.
     */
    private fun isGpsEnabled(): Boolean {
        gpsTracker?.let {
            if (!it.canGetLocation) {
                showDialog(this, "Please enable location from settings and try again")
                showSettingsAlert()
                return false
            }
        }
        return true
    }

    /**
     * Sends the capture with a fixed device type of 2 and the stored login; no field validation or
     * location check is involved.
     */
    private fun prepareFor2FA(response: CaptureResponse) {
        val requestModel = TwoFARequest()
        requestModel.captureResponse = response
        requestModel.deviceType = 2
        requestModel.username = PreferencesStore.getUsername()
        requestModel.password = PreferencesStore.getPassword()
        processTwoFARequest(requestModel)
    }

    /**
     * A blank amount is sent as 1, which is the case for balance and statement, where the amount
     * is not validated. selectedBank is non-null here only because isAllFieldsValid passed before
     * capture.
     */
    private fun prepareForProcess(response: CaptureResponse) {
        val requestModel = AepsRequestModel()
        requestModel.captureResponse = response
        requestModel.aadhaar = aadhaar
        requestModel.mobile = mobile
        requestModel.amount = if (amount == "") 1 else amount.toInt()
        requestModel.bank = selectedBank!!.iINNo
        // Only the Morpho package is reported as "Morpho"; Mantra, Secugen and Startek selections
        // are all reported as "Mantra".
        if (selectedPackageName == PackageName.MORPHO.value) {
            requestModel.device = "Morpho"
        } else {
            requestModel.device = "Mantra"
        }
        // A fresh tracker is built just before reading coordinates; if location is off, the
        // request is dropped after the dialogs.
        gpsTracker?.stopUsingGPS()
        gpsTracker = GPSTracker(this)
        if (!isGpsEnabled()) return
        requestModel.latitude = gpsTracker!!.latitude
        requestModel.longitude = gpsTracker!!.longitude
        requestModel.username = PreferencesStore.getUsername()
        requestModel.password = PreferencesStore.getPassword()
        requestModel.type = type
        processAepsInfoRental(requestModel)
    }

    /**
     * Status 1 with statement rows opens MiniStatementActivity with the whole response under
     * "resp"; status 1 without rows shows the result dialog; isAppOut ends the session; anything
     * else shows the server message.
     */
    private fun processAepsInfoRental(requestModel: AepsRequestModel) {
        if (isNetworkAvailable(this, true)) {
            val apiService = ApiHolder.getApiService()
            val disposable = apiService.submitAeps(
                requestModel,
                "aeps-portal.example", PreferencesStore.getSecurityToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ response ->
                    when {
                        response.status == 1 -> {
                            if (response.arrData.isNotEmpty()) {
                                startActivity(
                                    Intent(this, MiniStatementActivity::class.java).putExtra(
                                        "resp",
                                        response
                                    )
                                )
                            } else {
                                showDialogOnResponse(response)
                            }
                        }
                        response.isAppOut -> clearSessionAndGoToLogin(this)
                        else -> showDialog(this, response.msg)
                    }
                }, { throwable -> showGenericError(throwable, this) })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Shows the server message or ends the session on isAppOut; no screen state changes.
     */
    private fun processTwoFARequest(requestModel: TwoFARequest) {
        if (isNetworkAvailable(this, true)) {
            val apiService = ApiHolder.getApiService()
            val disposable = apiService.authenticate2fa(
                requestModel,
                "aeps-portal.example",
                PreferencesStore.getSecurityToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribe({ response ->
                    when {
                        response.isAppOut -> clearSessionAndGoToLogin(this)
                        else -> showDialog(this, response.msg)
                    }
                }, { throwable -> showGenericError(throwable, this) })
            compositeDisposable.add(disposable)
        }

    }

    /**
     * A missing or outdated Play services install only produces a warning; the tracker stays
     * registered either way.
     */
    private fun registerGpsTracker() {

        gpsTracker?.stopUsingGPS()
        gpsTracker = GPSTracker(this)
        if (!gpsTracker!!.canGetLocation) {
            showSettingsAlert()
        } else {
            val code = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(applicationContext, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            if (code != ConnectionResult.SUCCESS) {
                showDialog(
                    this,
                    "Google play services is not installed or of older version on this device. Few features might not work properly. Please install/update Google play services."
                )
            }
        }
    }

    /**
     * The answer comes back through onRequestPermissionsResult under REQUEST_LOCATION.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            REQUEST_LOCATION
        )
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it. On failure the success-only
     * views are hidden; on success balance hides the withdrawal row, and the others show the
     * amount.
     */
    private fun showDialogOnResponse(response: AepsResp) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_aeps_respnse, null)
        builder.setView(dialogLayout)

        dialogLayout.findViewById<TextView>(R.id.tvMessage).text = response.msg

        if (response.status != 1) {
            dialogLayout.findViewById<View>(R.id.lHideViewsOnFail).visibility = View.GONE
        } else {
            if (type == TransactionType.BALANCE.value) {
                dialogLayout.findViewById<View>(R.id.lWithdraw).visibility = View.GONE
            } else {
                // Reads the field's current text rather than the cached amount.
                dialogLayout.findViewById<TextView>(R.id.tvAmountWithdraw)
                    .text = etAmount.text.toString()
            }
            dialogLayout.findViewById<TextView>(R.id.tvBalance)
                .text = "${response.balance}"
        }

        // The reference number is shown for both success and failure.
        dialogLayout.findViewById<TextView>(R.id.tvRefNo).text = response.refNo

        val dialog  = builder.create()

        val btnOk = dialogLayout.findViewById<View>(R.id.btnOk)
        btnOk.setBackgroundColor(getPrimaryColor())
        // Fields are cleared only after a withdrawal, so balance and statement keep the inputs for
        // another action.
        btnOk.setOnClickListener {
            if (type == TransactionType.WITHDRAW.value) {
                clearInputFields()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Not cancelable: the user either opens location settings or leaves the screen through Exit,
     * which finishes the activity.
     */
    private fun showSettingsAlert() {
        // setting dialog title
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this@NewAepsActivity)
        alertDialog.setTitle("Turn on Location")

        // on pressing settings button
        alertDialog.setPositiveButton("Settings",
            DialogInterface.OnClickListener { dialogInterface, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                dialogInterface.cancel()
            })

        alertDialog.setMessage("This service needs your location information. Please enable the location permission from settings and try again.")
        // on pressing exit button
        alertDialog.setNegativeButton("Exit",
            DialogInterface.OnClickListener { _, _ -> finish() })
        alertDialog.setCancelable(false)

        // showing alert message
        alertDialog.show()
    }


    /**
     * Layout must be set first, since every lazy view below looks itself up in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_new)

        setThemeOnToolbar2("AePS Bank", root)
        applyStatusBarTint(this)

        rbMantra.backgroundTintList = getPrimaryColorStateList()
        rbMorpho.backgroundTintList = getPrimaryColorStateList()
        rbSecugen.backgroundTintList = getPrimaryColorStateList()
        rbStartek.backgroundTintList = getPrimaryColorStateList()
        btnProceed.backgroundTintList = getPrimaryColorStateList()
        tvVerify2FA.backgroundTintList = getPrimaryColorStateList()

        tvVerify2FA.show2()

        tvGetBalance.setTextColor(getPrimaryColorStateList())
        tvMiniStatement.setTextColor(getPrimaryColorStateList())

        // 2FA checks only that an RD service is installed, with no location or field checks.
        tvVerify2FA.setOnClickListener { if (isRdServiceInstalled()) getDeviceInfo { prepareFor2FA(it) } }
        btnProceed.setOnClickListener {
            // Location is checked before validation, and type is set only after validation passes,
            // so a failed attempt leaves the previous type.
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(true)) {
                type = TransactionType.WITHDRAW.value
                if (isRdServiceInstalled()) getDeviceInfo { prepareForProcess(it) }
            }
        }

        tvMiniStatement.setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.STATEMENT.value
                if (isRdServiceInstalled()) getDeviceInfo { prepareForProcess(it) }
            }
        }

        tvGetBalance.setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.BALANCE.value
                if (isRdServiceInstalled()) getDeviceInfo { prepareForProcess(it) }
            }
        }

        // The bank field is made non-focusable below, so a tap opens the sheet instead of the
        // keyboard.
        etBank.setOnClickListener { bottomSheetBank.show() }

        // Secugen reuses the Morpho request codes with its own package, and Startek reuses the
        // Mantra codes with its own package.
        rgScannerType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbMantra -> {
                    selectedRequestCodeForInfo = InfoRequest.MANTRA.value
                    selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
                    selectedPackageName = PackageName.MANTRA.value
                }
                R.id.rbMorpho -> {
                    selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    selectedPackageName = PackageName.MORPHO.value
                }
                R.id.rbSecugen -> {
                    selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    selectedPackageName = PackageName.SECUGEN.value
                }
                R.id.rbStartek -> {
                    selectedRequestCodeForInfo = InfoRequest.MANTRA.value
                    selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
                    selectedPackageName = PackageName.STARTEK.value
                }
            }
        }

        // Every input layout gets the primary colour darkened by a factor of 0.2.
        tilBank.setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        tilAadhaarNumber.setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        tilMobileNumber.setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        tilAmount.setInputTint(darkenColor(getPrimaryColor(), 0.2f))

        etAadhaarNumber.formatAadhaarInput()

        etBank.isFocusable = false
        etBank.isClickable = true
        bottomSheetBank = BottomSheetDialog(this)
        val bottomSheetView =
            LayoutInflater.from(this).inflate(
                R.layout.bottom_sheet,
                null
            )
        bottomSheetBank.setContentView(bottomSheetView)
        // The clicked row's tag holds its position as an Int, used to index bankDataList.
        aepsBankAdapter = BankListAdapter(bankDataList) {
            selectedBank = bankDataList[it.tag as Int]
            etBank.setText(selectedBank?.bankName)
            bottomSheetBank.dismiss()
        }
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = aepsBankAdapter

        tilBank.setEndIconOnClickListener { bottomSheetBank.show() }

        // Field codes match ClearErrorCallback: 0 mobile, 1 amount, 2 Aadhaar.
        etAadhaarNumber.addAfterTextChangedListener(ClearErrorCallback(2, this))
        etMobileNumber.addAfterTextChangedListener(ClearErrorCallback(0, this))
        etAmount.addAfterTextChangedListener(ClearErrorCallback(1, this))

        // The bank list is fetched and location access is set up once, at creation.
        aepsBankList()
        getLocation()

    }

    /**
     * Turns off a field's error once its text is non-empty; emptying the field again does not
     * bring the error back. Being a nested class, it holds the activity explicitly and can reach
     * its private views.
     */
    class ClearErrorCallback(private val field: Int, private val activity: NewAepsActivity): (String) -> Unit {
        override fun invoke(text: String) {
            when(field) {
                0 -> {
                    if (text.isNotEmpty()) {
                        activity.tilMobileNumber.isErrorEnabled = false
                    }
                }
                1 -> {
                    if (text.isNotEmpty()) {
                        activity.tilAmount.isErrorEnabled = false
                    }
                }
                2 -> {
                    if (text.isNotEmpty()) {
                        activity.tilAadhaarNumber.isErrorEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Only the first result is checked, which belongs to the first permission in the request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION -> {
                // Start tracking only when the location permission was granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    registerGpsTracker()
                } else {
                    showDialog(
                        this,
                        "Location permission is required to perform AEPS operations."
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * A new tracker is made on every resume, so returning from location settings picks up the
     * changed setting.
     */
    override fun onResume() {
        super.onResume()
        gpsTracker?.stopUsingGPS()
        gpsTracker = GPSTracker(this)
    }

    /**
     * The tracker is stopped before the base class tears down.
     */
    override fun onDestroy() {
        gpsTracker!!.stopUsingGPS()
        super.onDestroy()
    }

    /**
     * The toolbar's home arrow closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Code shared by requestLocationPermission and onRequestPermissionsResult to recognise the
         * location request.
         */
        private const val REQUEST_LOCATION = 101

    }

}
