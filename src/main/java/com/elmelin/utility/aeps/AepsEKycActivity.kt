/*
 * Runs the AEPS eKYC flow: the user picks a scanner type, a fingerprint capture is taken, and the
 * capture is sent to request an OTP, which is then entered in a dialog and sent for validation.
 * The radio group sets the selected request codes and package name, which the base activity holds.
 * Proceed calls getDeviceInfo, and its callback goes to prepareForProcess, which builds the OTP
 * request. A status of 1 opens the OTP dialog. The dialog's layout is stored in view and the
 * dialog in otpDialog, so the validate call must only run after dialogOtp.
 */
package com.elmelin.utility.aeps

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.elmelin.utility.R
import com.elmelin.utility.aeps.models.CaptureResponse
import com.elmelin.utility.aeps.models.EKycOtpValidate
import com.elmelin.utility.aeps.models.EKycRequest
import com.elmelin.utility.models.EKycStatus
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.elmelin.utility.utils.showGenericError
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.network.api.ApiHolder
import app.session.PreferencesStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AepsEKycActivity : BaseAepsActivity() {

    /**
     * Assigned only when the intent carries the extra, and read only inside that same branch.
     */
    private lateinit var kycStatus: EKycStatus
    /**
     * Holds the layout inflated by the latest dialogOtp call; aepsUserEKycOtpValidate reads it to
     * hide the in-dialog progress overlay.
     */
    private lateinit var view: View
    private lateinit var otpDialog: AlertDialog
    /**
     * Starts as a no-op. dialogOtp replaces it once otpDialog exists, and the close button reads
     * this field at click time, so it gets the replacement.
     */
    private var closeDialogAction = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_ekyc)
        setThemeOnToolbar2(
            getString(R.string.complete_your_ekyc),
            findViewById(R.id.root)
        )
        applyStatusBarTint(this)

        //For getting description related to ekyc from intent and setting it
        if(intent.hasExtra(EKycStatus::class.java.name)){
            kycStatus = intent?.getSerializableExtra(EKycStatus::class.java.name) as EKycStatus
            findViewById<AppCompatTextView>(R.id.tvMessage).text = kycStatus.textHeader
        }
        findViewById<MaterialRadioButton>(R.id.rbMantra).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbMorpho).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()

        //It is used for getting the radiobutton checked changed
        findViewById<RadioGroup>(R.id.rgScannerType).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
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
            }
        }
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            if (isRdServiceInstalled()){
                // Starts a capture with the EKYC1 request XML, and the resulting CaptureResponse
                // is handed on to prepareForProcess.
                getDeviceInfo(CaptureRequestXML.EKYC1.value){
                    prepareForProcess(it)
                }

            }
        }
    }

    private fun prepareForProcess(captureResponse: CaptureResponse) {
        // A new label is appended on every proceed, so repeated attempts stack several
        // "PrepareForProcess" lines in the layout.
        addText("PrepareForProcess")
        var eKycGenerateOtp = EKycRequest()
        eKycGenerateOtp.captureResponse = captureResponse

        // Only the Morpho package yields "Morpho"; any other value, including one never set, maps
        // to "Mantra".
        eKycGenerateOtp.device = if(selectedPackageName == PackageName.MORPHO.value){
            "Morpho"
        }else{
            "Mantra"
        }
        aepsUserEKycOtpGenerate(eKycGenerateOtp)
    }
    /**
     * Creates a fresh 20sp TextView on each call and appends it to lErrorParent.
     */
    private fun addText(text:String){
        val textView = TextView(this)
        textView.textSize = 20f
        textView.text = text
        findViewById<LinearLayout>(R.id.lErrorParent).addView(textView)
    }
    private fun aepsUserEKycOtpGenerate(eKycGenerateOtp: EKycRequest) {
        // When this check fails, no request is sent.
        if (isNetworkAvailable(this, true)) {
            // Tracked in compositeDisposable. Progress shows on subscribe, and doFinally hides it
            // after success, error or disposal.
            compositeDisposable.add(
                ApiHolder.getApiService()
                    .generateEkycOtp(eKycGenerateOtp, "merchant.example", PreferencesStore.getSecurityToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe(
                        { response ->
                            if (response.status == 1) {
                                // A status of 1 means the OTP step can go ahead, so the input
                                // dialog opens with the server's message as its heading.
                                dialogOtp(response.msg)
                            } else {
                                // For any other status, the server message is shown with a no-op
                                // action, and the activity stays open.
                                alertDialog(response.msg, {})
                            }
                        },
                        { error ->
                            showGenericError(error, this)
                        }
                    )
            )
        }
    }

    //Dialog showed for inputting otp and submitting
    private fun dialogOtp(message: String) {
        val builder = AlertDialog.Builder(this)
        // Each call inflates a new layout and overwrites view, so the validate path works on the
        // most recent dialog.
        view = View.inflate(this, R.layout.dialog_otp, null)
        builder.setView(view)
        view.findViewById<AppCompatTextView>(R.id.tvHeading).text = message
        setInputTint(view.findViewById(R.id.tilOtp), getPrimaryColor().darkenColor(0.2f))
        // The "Please enter otp" error is cleared as soon as any text is typed.
        view.findViewById<TextInputEditText>(R.id.etOTP).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                view.findViewById<TextInputLayout>(R.id.tilOtp).apply {
                    isErrorEnabled = false
                }
            }
        }
        view.findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before validating, so it does not cover the progress overlay
            // or the result dialog.
            imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etOTP).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Only emptiness is checked; the OTP's length and format go to the server unchecked.
            if (view.findViewById<TextInputEditText>(R.id.etOTP).text.toString().isNotEmpty()) {
                view.findViewById<ProgressBar>(R.id.progressBar1).indeterminateTintList = ColorStateList.valueOf(getPrimaryColor().darkenColor(0.3f))
                // This overlay stays visible until an error or an offline check hides it, or a
                // successful response dismisses the whole dialog.
                show2(view.findViewById<FrameLayout>(R.id.progress1))
                val otpValidator = EKycOtpValidate()
                otpValidator.otp = view.findViewById<TextInputEditText>(R.id.etOTP).text.toString()

                otpValidator.device = if(selectedPackageName == PackageName.MORPHO.value){
                    "Morpho"
                }else{
                    "Mantra"
                }
                aepsUserEKycOtpValidate(otpValidator)
            } else {
                view.findViewById<TextInputLayout>(R.id.tilOtp).apply {
                    error = "Please enter otp"
                }
            }

        }
        view.findViewById<MaterialButton>(R.id.btnClose).setOnClickListener {
            closeDialogAction.invoke()
        }

        builder.apply {
            // Because the dialog can't be cancelled, it closes only through btnClose or after a
            // validation response.
            setCancelable(false)
        }

        otpDialog = builder.create()
        otpDialog.show()


        // Assigned after show so that otpDialog is initialised before the close button can call
        // dismiss.
        closeDialogAction = {
            otpDialog.dismiss()
        }
    }

    private fun aepsUserEKycOtpValidate(otpValidate: EKycOtpValidate) {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.getApiService()
                    .validateEkycOtp(otpValidate, "merchant.example", PreferencesStore.getSecurityToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe(
                        { response ->
                            otpDialog.dismiss()
                            // finish is passed as the dialog's action, so the activity ends
                            // through that dialog.
                            alertDialog(response.msg, { finish() })
                        },
                        { error ->
                            hide(view.findViewById<FrameLayout>(R.id.progress1))
                            // On error the dialog stays open with the overlay hidden, so the user
                            // can resubmit.
                            showGenericError(error, this)
                        }
                    )
            )
        } else {
            // When offline, only the overlay is removed, leaving the entered OTP in place for
            // another try.
            hide(view.findViewById<FrameLayout>(R.id.progress1))
        }
    }
}
