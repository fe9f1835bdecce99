/*
 * Runs a manual KYC screen. On creation it asks the server for the user's KYC status, loads an
 * HTML side message into a dialog, and asks for location permission. The status decides between
 * showing an application form and showing a status card with an optional retry. Images picked for
 * the form come back through onActivityResult under request codes 101 and 102 and are kept as
 * Uris. isValidData copies the text fields into member strings and must pass before aepsUserKyc
 * sends them, the images and the latest location fix as multipart parts.
 */
package com.elmelin.utility.aeps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elmelin.utility.R
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.aeps.models.UserPassword
import com.elmelin.utility.models.KycStatus
import com.elmelin.utility.utils.*
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.network.api.ApiHolder
import app.location.tracker.LocationTracker
import app.location.tracker.config.LocationTrackerConfig
import app.location.tracker.impl.LocationTrackerImpl
import app.session.PreferencesStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import okhttp3.RequestBody
import java.util.regex.Pattern

class AepsManualKycActivity : BaseActivity() {
    /**
     * Set only in the success branch of aepsCheckKyc. updateUI and setViewsOnKycFail read it, so
     * they must not run before the first status response arrives, or the lateinit access throws.
     */
    private lateinit var kycStatus: KycStatus
    /**
     * Started in startLocationRequest. It is stopped after the first non-null fix and again in
     * onDestroy.
     */
    private val locationTracker: LocationTracker = LocationTrackerImpl()
    /**
     * Stays null until the tracker reports a fix. isValidData refuses to submit while it is null
     * and shows the settings dialog instead.
     */
    private var location: Location? = null
    /**
     * These strings are snapshots taken by isValidData from the edit texts, and aepsUserKyc reads
     * them. They stay empty until the first validation attempt and then hold whatever that last
     * attempt saw.
     */
    private var fullName: String = ""
    private var mobile: String = ""
    private var pin: String = ""
    private var address: String = ""
    private var aadhaar: String = ""
    private var pan: String = ""
    /**
     * Set in onActivityResult after an image pick, and replaced by a later pick. isValidData
     * requires both before a submission can start.
     */
    private var uriAadhaar: Uri? = null
    private var uriPan: Uri? = null

    /**
     * Each lazy view is resolved on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val cvKycForm: MaterialCardView by lazy { findViewById(R.id.cvKycForm) }
    private val cvKycFail: MaterialCardView by lazy { findViewById(R.id.cvKycFail) }
    private val tilFullName: TextInputLayout by lazy { findViewById(R.id.tilFullName) }
    private val etFullName: TextInputEditText by lazy { findViewById(R.id.etFullName) }
    private val tilMobile: TextInputLayout by lazy { findViewById(R.id.tilMobile) }
    private val etMobile: TextInputEditText by lazy { findViewById(R.id.etMobile) }
    private val tilPin: TextInputLayout by lazy { findViewById(R.id.tilPin) }
    private val etPin: TextInputEditText by lazy { findViewById(R.id.etPin) }
    private val tilFullAddress: TextInputLayout by lazy { findViewById(R.id.tilFullAddress) }
    private val etFullAddress: TextInputEditText by lazy { findViewById(R.id.etFullAddress) }
    private val tilAadhaar: TextInputLayout by lazy { findViewById(R.id.tilAadhaar) }
    private val etAadhaar: TextInputEditText by lazy { findViewById(R.id.etAadhaar) }
    private val tilPan: TextInputLayout by lazy { findViewById(R.id.tilPan) }
    private val etPan: TextInputEditText by lazy { findViewById(R.id.etPan) }
    private val tvAadhaarFile: TextView by lazy { findViewById(R.id.tvAadhaarFile) }
    private val tvPanFile: TextView by lazy { findViewById(R.id.tvPanFile) }
    private val btnSampleAadhaar: MaterialButton by lazy { findViewById(R.id.btnSampleAadhaar) }
    private val btnSelectAadhaar: MaterialButton by lazy { findViewById(R.id.btnSelectAadhaar) }
    private val btnSamplePan: MaterialButton by lazy { findViewById(R.id.btnSamplePan) }
    private val btnSelectPan: MaterialButton by lazy { findViewById(R.id.btnSelectPan) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }
    private val btnRetry: MaterialButton by lazy { findViewById(R.id.btnRetry) }
    private val tvMsg: TextView by lazy { findViewById(R.id.tvMsg) }
    private val tvRetailer: TextView by lazy { findViewById(R.id.tvRetailer) }
    private val tvPan: TextView by lazy { findViewById(R.id.tvPan) }
    private val tvMobile: TextView by lazy { findViewById(R.id.tvMobile) }
    private val tvAlert: TextView by lazy { findViewById(R.id.tvAlert) }
    private val layoutNews: View by lazy { findViewById(R.id.layoutNews) }

    /**
     * The call runs on the io scheduler and delivers on the main thread. Progress is shown on
     * subscribe and hidden after either success or error. sno is passed straight through: onCreate
     * sends an empty string and the retry button sends "1". The disposable is held in
     * compositeDisposable.
     */
    private fun aepsCheckKyc(sno: String) {
        if (isNetworkAvailable(this, true)) {
            val retrofitInterface = ApiHolder.apiService
            compositeDisposable.add(
                retrofitInterface.checkKyc(
                    sno,
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "portal.example",
                    PreferencesStore.securityToken
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doAfterTerminate {
                        hideProgress()
                    }
                    .subscribe({
                        // The status is stored before updateUI is called because updateUI reads
                        // kycStatus.
                        kycStatus = it
                        updateUI()
                    }, {
                        showGenericError(it, this)
                    })
            )
        }
    }

    /**
     * Every text value becomes a plain request body. Kotlin turns a null location into the text
     * "null" for both coordinates, but isValidData blocks submission until location is set.
     */
    private fun aepsUserKyc() {
        if (isNetworkAvailable(this, true)) {
            val retrofitInterface = ApiHolder.apiService
            val fullNamePart: RequestBody = fullName.toPlainRequestBody()
            val mobilePart: RequestBody = mobile.toPlainRequestBody()
            val pinCodePart: RequestBody = pin.toPlainRequestBody()
            val addressPart: RequestBody = address.toPlainRequestBody()
            val aadhaarNoPart: RequestBody = aadhaar.toPlainRequestBody()
            val panNoPart: RequestBody = pan.toPlainRequestBody()
            val latitudePart: RequestBody = location?.latitude.toString().toPlainRequestBody()
            val longitudePart: RequestBody = location?.longitude.toString().toPlainRequestBody()
            // GSTN and email are always sent as empty parts.
            val gstnPart = "".toPlainRequestBody()
            val emailPart = "".toPlainRequestBody()
            val usernamePart =
                PreferencesStore.username.toPlainRequestBody()
            val passwordPart =
                PreferencesStore.password.toPlainRequestBody()
            // The image parts are built only when a Uri exists, under the names "aadhaar" and
            // "pan". The non-null assertions below rely on isValidData having checked both Uris,
            // which the Proceed button does before calling this.
            val aadhaarPart = uriAadhaar?.let {
                toRequestBodyFile(it, this, "aadhaar")
            }
            val panPart = uriPan?.let {
                toRequestBodyFile(it, this, "pan")
            }

            compositeDisposable.add(
                retrofitInterface.submitUserKyc(
                    fullNamePart,
                    mobilePart,
                    pinCodePart,
                    addressPart,
                    aadhaarNoPart,
                    panNoPart,
                    latitudePart,
                    longitudePart,
                    aadhaarPart!!,
                    panPart!!,
                    gstnPart,
                    emailPart,
                    usernamePart,
                    passwordPart,
                    "portal.example",
                    PreferencesStore.securityToken
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doAfterTerminate {
                        hideProgress()
                    }
                    .subscribe({
                        // A success shows the server message in a dialog whose action closes the
                        // activity.
                        it?.let {
                            alertDialog(it.msg, {
                                finish()
                            })
                        }
                    }, {
                        showGenericError(it, this)
                    })
            )
        }
    }

    /**
     * Fetches a side message using a default UserPassword body. Only a non-empty message produces
     * a dialog.
     */
    private fun aepsUserKycMsg() {
        if (isNetworkAvailable(this, true)) {
            val retrofitInterface = ApiHolder.apiService
            var msg: Spanned
            compositeDisposable.add(
                retrofitInterface.getEkycSideMessage(
                    UserPassword(),
                    "portal.example",
                    PreferencesStore.securityToken
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doAfterTerminate {
                        hideProgress()
                    }
                    .subscribe({
                        if (it.msg.isNotEmpty()) {
                            // The message is wrapped in a div and parsed as HTML. On newer APIs
                            // the compact mode keeps block elements separated by single line
                            // breaks.
                            msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // for 24 api and more
                                Html.fromHtml("<div>" + it.msg + "</div>", Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                // or for older api
                                Html.fromHtml("<div>" + it.msg + "</div>")
                            }
                            // The Close button has an empty action, so dismissing the dialog is
                            // its only effect.
                            showSingleButtonDialog(this, msg, {}, "Close")
                        }

                    }, {
                        showGenericError(it, this)
                    })
            )
        }
    }

    /**
     * Hides the keyboard and snapshots every field, removing spaces from the Aadhaar number so
     * "1234 5678 9012" becomes twelve digits. It then checks the fields in a fixed order and stops
     * at the first failure, marking only that field, so one error is shown per tap.
     */
    private fun isValidData() : Boolean {
        hideKeyboard(this)
        fullName = etFullName.text.toString()
        mobile = etMobile.text.toString()
        pin = etPin.text.toString()
        address = etFullAddress.text.toString()
        aadhaar = etAadhaar.text.toString().replace(" ", "")
        pan = etPan.text.toString()

        if (!isNetworkAvailable(this, true)) {
            return false
        } else if (fullName.isEmpty()) {
            tilFullName.error = "Please enter valid name"
            return false
        } else if (mobile.isEmpty()) {
            tilMobile.error = "Please enter mobile number"
            return false
        } else if ((mobile.take(1)).toInt() < 6) {
            tilMobile.error = "Number should start with 6, 7, 8 or 9"
            return false
        } else if (mobile.length < 10) {
            tilMobile.error = "Please enter valid mobile number"
            return false
        } else if (pin.isEmpty() || pin.length != 6) {
            tilPin.error = "Please enter valid Pin Code"
            return false
        } else if (address.isEmpty() || address.length < 10) {
            tilFullAddress.error = "Please enter valid address"
            return false
        } else if (aadhaar.isEmpty() || aadhaar.isValidAadhaar()) {
            tilAadhaar.error = "Please enter valid Aadhaar number"
            return false
        } else if (uriAadhaar == null || uriAadhaar.toString().isEmpty()) {
            tvAadhaarFile.text = "Select Aadhaar File"
            tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
            tvAadhaarFile.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
            return false
        } else if ((pan.isEmpty() || !Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan).matches())) {
            // PAN format: five letters, four digits, one letter
            tilPan.error = "Please enter valid PAN number"
            // Reached when the PAN pattern fails. matches() needs the whole string to fit, so
            // "ABCDE1234F" passes while "abcde1234f" or a trailing space fails.
            return false
        } else if (uriPan == null || uriPan.toString().isEmpty()) {
            tvPanFile.text = "Select Pan File"
            tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
            tvPanFile.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
            return false
        } else if (location == null) {
            showSettingsAlert()
            return false
        }
        return true
    }

    /**
     * Hides the form and fills the status card from kycStatus. It also writes the mobile number
     * and PAN into the hidden form fields.
     */
    private fun setViewsOnKycFail() {
        cvKycForm.hide()
        cvKycFail.show()
        etMobile.setText(kycStatus.mobile)
        etPan.setText(kycStatus.pancard)
        tvMsg.text = kycStatus.msg
        tvRetailer.text = kycStatus.retailer
        tvPan.text = kycStatus.pancard
        tvMobile.text = kycStatus.mobile
        tvAlert.text = kycStatus.alert

        // The retry button is visible only when status is 1 and isKYC is 3 together.
        if (kycStatus.status == 1 && kycStatus.isKYC == 3)
            btnRetry.show() else btnRetry.hide()

        // Retry reissues the status check with sno "1". A new response runs updateUI again, which
        // may switch to the form. Setting the listener again replaces the previous one.
        btnRetry.setOnClickListener {
            aepsCheckKyc("1")
        }
    }

    /**
     * Shows the form and hides the status card. All button listeners are re-registered on each
     * call, replacing earlier ones.
     */
    private fun showKycApplicationForm() {
        cvKycForm.show()
        cvKycFail.hide()

        btnSampleAadhaar.setOnClickListener {
            startSampleActivity(
                "Aadhaar Sample",
                "http://kyc-samples.example/other/app/kyc/Sample_Aadhar.jpg"
            )
        }

        // The picker crops the image, compresses it, caps its size and saves it under the app's
        // own pictures directory. Request code 101 routes the result to the Aadhaar Uri in
        // onActivityResult.
        btnSelectAadhaar.setOnClickListener {
            ImagePicker.with(this)
                .crop()                                                             //Can crop image after capturing
                .compress(1024)                                                     //Compress Image if greater than 1MB
                .maxResultSize(1080, 1080)
                .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
                .start(101)
        }

        btnSamplePan.setOnClickListener {
            startSampleActivity(
                "Pan Sample",
                "http://kyc-samples.example/other/app/kyc/Sample_PAN.jpg"
            )
        }

        // Same picker settings as the Aadhaar picker, with request code 102 routing the result to
        // the PAN Uri.
        btnSelectPan.setOnClickListener {
            ImagePicker.with(this)
                .crop()                                                             //Can crop image after capturing
                .compress(1024)                                                     //Compress Image if greater than 1MB
                .maxResultSize(1080, 1080)
                .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
                .start(102)
        }

        // Submission happens only when every check in isValidData passes, which also fills the
        // member strings aepsUserKyc sends.
        btnProceed.setOnClickListener {
            if (isValidData())
                aepsUserKyc()
        }
    }

    private fun showNews(msg: String, isTopStory: Boolean = false) {
        val bottomSheetDialog = BottomSheetDialog(this)
        var behavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(layoutNews)

        layoutNews.findViewById<AppCompatTextView>(R.id.tvNews).text = msg
        layoutNews.findViewById<AppCompatTextView>(R.id.tvNews).movementMethod = ScrollingMovementMethod()

        bottomSheetDialog.show()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Settings opens the system location
     * screen and leaves the activity running, so the user taps Proceed again after a fix arrives.
     * Exit closes the activity.
     */
    private fun showSettingsAlert() {
        AlertDialog.Builder(this).apply {
            setTitle("Turn on Location")
            setMessage("This service needs your location information. Please enable the location permission from settings and try again.")
            setPositiveButton("Settings") { dialogInterface, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialogInterface.dismiss()
            }
            setNegativeButton("Exit") { dialogInterface, _ ->
                finish()
                dialogInterface.dismiss()
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * The lint permission check is suppressed here. This method is started from the
     * onPermissionGranted override.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationRequest() {
        locationTracker.start(this@AepsManualKycActivity, LocationTrackerConfig()) {
            location = it
            // Tracking stops after the first non-null fix, so location keeps that first fix for
            // the rest of the session.
            location?.let {
                locationTracker.stop()
            }
        }
    }

    /**
     * Opens SampleActivity, passing the title and the sample image address as extras.
     */
    private fun startSampleActivity(title: String, urlSample: String) {
        val intent = Intent(this, SampleActivity::class.java)
        intent.putExtra(SampleActivity.TITLE, title)
        intent.putExtra(SampleActivity.URL, urlSample)
        startActivity(intent)
    }

    private fun updateUI() {
        // An isKYC of 0 opens the form prefilled with the record's mobile number and PAN. Any
        // other value shows the status card.
        if (kycStatus.isKYC == 0) {
            showKycApplicationForm()
            etMobile.setText(kycStatus.mobile)
            etPan.setText(kycStatus.pancard)
            // Mobile and PAN come from the KYC record and cannot be edited
            etMobile.isFocusable = false
            etMobile.isClickable = true
            etPan.isFocusable = false
            etPan.isClickable = true
        } else {
            setViewsOnKycFail()
        }
    }

    /**
     * setContentView must come first because every view field below is resolved lazily from this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_manual_kyc)
        setThemeOnToolbar2(getString(R.string.complete_your_kyc), root)
        applyStatusBarTint(this)
        // Every input layout gets the same tint, derived from the primary color by darkenColor.
        tilFullName.setInputTint(darkenColor(primaryColor, 0.2f))
        tilMobile.setInputTint(darkenColor(primaryColor, 0.2f))
        tilPin.setInputTint(darkenColor(primaryColor, 0.2f))
        tilFullAddress.setInputTint(darkenColor(primaryColor, 0.2f))
        tilAadhaar.setInputTint(darkenColor(primaryColor, 0.2f))
        tilPan.setInputTint(darkenColor(primaryColor, 0.2f))
        btnSampleAadhaar.backgroundTintList = primaryColorStateList
        btnSelectAadhaar.backgroundTintList = primaryColorStateList
        btnSamplePan.backgroundTintList = primaryColorStateList
        btnSelectPan.backgroundTintList = primaryColorStateList
        btnProceed.backgroundTintList = primaryColorStateList
        btnRetry.backgroundTintList = primaryColorStateList

        // Each listener turns the error off once its field has text, so an error set by
        // isValidData clears as the user types.
        etFullName.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilFullName.isErrorEnabled = false
        }

        etMobile.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilMobile.isErrorEnabled = false
        }

        etPin.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilPin.isErrorEnabled = false
        }

        etFullAddress.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilFullAddress.isErrorEnabled = false
        }

        etAadhaar.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilAadhaar.isErrorEnabled = false
        }

        etPan.addAfterTextChangedListener {
            if (it.isNotEmpty()) tilPan.isErrorEnabled = false
        }
        // isValidData removes spaces from this field's text before checking or sending it.
        etAadhaar.formatAadhaarInput()

        // These three calls run independently. The status and message requests can be in flight
        // together, each showing and hiding progress on its own.
        aepsCheckKyc("")
        aepsUserKycMsg()
        checkPermissionForLocation(R.string.location_required)
    }

    /**
     * Branches on the result code first. For RESULT_OK, the request code picks which Uri to store,
     * and any other request code is ignored. A picker error shows the message from the
     * "extra.error" extra, and every other result code, including a cancel, shows "Task
     * Cancelled".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Stores the returned Uri and marks the label in the primary color and bold,
                    // undoing the red style set by isValidData.
                    101 -> uriAadhaar = data?.data!!
                            .also {
                                tvAadhaarFile.text = "Aadhaar Selected"
                                tvAadhaarFile.setTextColor(primaryColorStateList)
                                tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
                            }
                    102 -> uriPan = data?.data!!
                            .also {
                                tvPanFile.text = "PAN Selected"
                                tvPanFile.setTextColor(primaryColorStateList)
                                tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
                            }
                }
            }
            ImagePicker.RESULT_ERROR -> {
                root.showSnackbar(data?.getStringExtra("extra.error") ?: "Unknown Error!")
            }
            else -> {
                root.showSnackbar("Task Cancelled")
            }
        }
    }

    /**
     * The tracker is stopped before super so no location callback reaches a destroyed activity.
     */
    override fun onDestroy() {
        locationTracker.stop()
        super.onDestroy()
    }

    /**
     * Location tracking starts once permission is granted.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        startLocationRequest()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The tracker handles the permission result first. Only a false or null answer, checked
        // with != true on the nullable result, passes the result on to super.
        if (locationTracker.onRequestPermissionsResult(requestCode, permissions, grantResults) != true) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
