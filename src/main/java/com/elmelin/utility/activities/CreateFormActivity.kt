/*
 * Shows the user's KYC status on one screen, using a KycConfig passed in the launching intent
 * under the extra "response". onCreate loads the logo and background, reads that config, and
 * finishes at once if the extra is absent. It then calls updateKycStatus, which sets the
 * visibility, text, colours and click listeners of the status views and buttons from the config's
 * flags. Click handling is handed to listener classes that are built with this activity. The
 * public fields and filePickerLauncher are open to code outside the class, such as those
 * listeners. showSelectionSheet offers a modal list picker, and the back press is let through only
 * when the policy value is 1.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StringListAdapter
import app.listeners.CreateFormBackClickListener
import app.listeners.CreateFormClickListener
import app.listeners.CreateFormKycClickListener
import app.listeners.CreateFormSubmitClickListener
import app.listeners.FilePickResultCallback
import app.listeners.KycFormClickListener
import app.listeners.KycPolicyClickListener
import app.listeners.ListSelectionClickListener
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.FormJsonItem
import com.elmelin.utility.models.KycConfig
import com.elmelin.utility.models.Request
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.getBgColor
import com.elmelin.utility.utils.getColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.loadImageWithDefaults
import com.elmelin.utility.utils.setTextColorRes
import com.elmelin.utility.utils.show2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.bottomsheet.BottomSheetDialog

class CreateFormActivity : BaseActivity() {
    @JvmField
    val requests = ArrayList<Request>()
    /**
     * Starts at DEFAULT_INDEX (0); nothing in this class changes it.
     */
    var selectedIndex: Int = DEFAULT_INDEX
    /**
     * Assigned only in onCreate from the intent extra; every other method here reads it, so they
     * depend on that assignment having run.
     */
    lateinit var kycConfig: KycConfig
    var formJsonItems = ArrayList<FormJsonItem>()
    companion object {
        const val DEFAULT_INDEX: Int = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_form)
        findViewById<AppCompatImageView>(R.id.ivLogo2).loadImageWithDefaults(PreferencesStore.logo)
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(getBgColor())
        applyStatusBarTint()

        // Without the extra, the activity finishes and returns, so nothing below reads the
        // uninitialised kycConfig.
        if (intent.hasExtra("response")) {
            // The cast throws if the extra holds a Serializable that is not a KycConfig.
            kycConfig = intent.getSerializableExtra("response") as KycConfig
        } else {
            finish()
            return
        }
        // Runs before the three listeners below are attached, so the status views are filled in
        // first.
        updateKycStatus()

        findViewById<MaterialButton>(R.id.btnLogout).setOnClickListener(CreateFormClickListener(this))
        findViewById<MaterialButton>(R.id.btnClose).setOnClickListener(CreateFormBackClickListener(this))
        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(CreateFormSubmitClickListener(this))
    }

    /**
     * Initialised as a property, so registration happens while the activity is being built;
     * registerForActivityResult must be called before the activity is started. Picked documents go
     * to FilePickResultCallback.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), FilePickResultCallback(this))

    /**
     * Takes one of two branches: the error state when isErrorInKyc is 1, otherwise a state chosen
     * by userKycStatusVal. Each branch attaches its own listeners to btnExit and btnShow.
     */
    fun updateKycStatus() {
        // Used only in the non-error branch when the policy value is 1. Statuses 0 and 2 overwrite
        // it, an unknown status clears it, and statuses 1 and 3 keep "OK".
        var btnText = "OK"
        // In the error state, the top-level msg is shown in red instead of the header message, and
        // the status label and value are hidden.
        if (kycConfig.userKyc.isErrorInKyc == 1) {
            findViewById<MaterialCardView>(R.id.cvMessage).show2()
            findViewById<MaterialCardView>(R.id.cvStatus).show2()

            findViewById<AppCompatTextView>(R.id.tvMessage).text = kycConfig.msg
            findViewById<AppCompatTextView>(R.id.tvMessage).setTextColorRes(R.color.colorRed)
            val tvRemark = findViewById<AppCompatTextView>(R.id.tvRemark)
            if (kycConfig.userKyc.userKycCompanyRemark.isNotEmpty()) {
                tvRemark.show2()
                tvRemark.text = kycConfig.userKyc.userKycCompanyRemark
                tvRemark.setTextColorRes(R.color.colorRed)
            } else {
                tvRemark.hide()
            }
            findViewById<AppCompatTextView>(R.id.lblStatus).hide()
            findViewById<AppCompatTextView>(R.id.tvStatus).hide()
            findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.drawable.error)
            // Any policy value other than 1 or 2 leaves btnExit's current text unchanged.
            when (kycConfig.kycPolicy.kycPolicyVal) {
                1 -> findViewById<MaterialButton>(R.id.btnExit).text = "OK"
                2 -> findViewById<MaterialButton>(R.id.btnExit).text = "Exit App"
            }
            // The error state uses CreateFormKycClickListener and hides btnShow, so only the exit
            // button can be used.
            findViewById<MaterialButton>(R.id.btnExit).setOnClickListener(CreateFormKycClickListener(this))
            findViewById<MaterialButton>(R.id.btnExit).show2()
            findViewById<MaterialButton>(R.id.btnShow).hide()
        } else {
            findViewById<MaterialCardView>(R.id.cvMessage).show2()
            findViewById<MaterialCardView>(R.id.cvStatus).show2()

            findViewById<AppCompatTextView>(R.id.tvMessage).text = kycConfig.userKyc.headerMsg
            findViewById<AppCompatTextView>(R.id.tvRemark).also { tv ->
                if (kycConfig.userKyc.userKycCompanyRemark.isNotEmpty()) {
                    tv.show2()
                    // Here the remark gets a "Remark - " prefix, while the error branch shows it
                    // bare.
                    tv.text = "Remark - ${kycConfig.userKyc.userKycCompanyRemark}"
                } else {
                    tv.hide()
                }
            }
            findViewById<AppCompatTextView>(R.id.tvStatus).text = kycConfig.userKyc.userKycStatusText.toString()



            //userKyc status
            val color = when (kycConfig.userKyc.userKycStatusVal) {
                0 -> {
                    btnText = "I will do it later"
                    findViewById<AppCompatTextView>(R.id.tvMessage).setTextColorRes(R.color.colorLightGreen)
                    findViewById<AppCompatTextView>(R.id.tvRemark).setTextColorRes(R.color.colorLightGreen)
                    findViewById<AppCompatTextView>(R.id.lblStatus).setTextColorRes(R.color.colorLightGreen)
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColorRes(R.color.colorLightGreen)
                    findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.drawable.not_submitted)
                    // btnShow is shown only when both flags equal 1. Otherwise this branch leaves
                    // its visibility as it already was.
                    if (kycConfig.userKyc.isKycRequired == 1) {
                        if (kycConfig.isFormCreate == 1) {
                            findViewById<MaterialButton>(R.id.btnShow).text = "Submit Your KYC"
                            findViewById<MaterialButton>(R.id.btnShow).backgroundTintList =
                                getColorStateList(this, R.color.colorLightGreen)
                            findViewById<MaterialButton>(R.id.btnShow).show2()
                        }
                    }
                    R.color.colorLightGreen
                }
                1 -> {
                    findViewById<AppCompatTextView>(R.id.tvMessage).setTextColorRes(R.color.colorBlue)
                    findViewById<AppCompatTextView>(R.id.tvRemark).setTextColorRes(R.color.colorBlue)
                    findViewById<AppCompatTextView>(R.id.lblStatus).setTextColorRes(R.color.colorBlue)
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColorRes(R.color.colorBlue)
                    findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.drawable.submitted)
                    // Status 1 always hides btnShow, whatever the flags are.
                    findViewById<MaterialButton>(R.id.btnShow).hide()
                    R.color.colorBlue
                }
                2 -> {
                    btnText = "I will do it later"
                    findViewById<AppCompatTextView>(R.id.tvMessage).setTextColorRes(R.color.colorRed)
                    findViewById<AppCompatTextView>(R.id.tvRemark).setTextColorRes(R.color.colorRed)
                    findViewById<AppCompatTextView>(R.id.lblStatus).setTextColorRes(R.color.colorRed)
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColorRes(R.color.colorRed)
                    findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.drawable.rejected)
                    if (kycConfig.userKyc.isKycRequired == 1) {
                        if (kycConfig.isFormCreate == 1) {
                            findViewById<MaterialButton>(R.id.btnShow).text = "Re-Submit Your KYC"
                            findViewById<MaterialButton>(R.id.btnShow).backgroundTintList =
                                getColorStateList(this, R.color.colorRed)
                            findViewById<MaterialButton>(R.id.btnShow).show2()

                        }
                    }
                    R.color.colorRed
                }
                3 -> {
                    findViewById<AppCompatTextView>(R.id.tvMessage).setTextColorRes(R.color.colorGreen)
                    findViewById<AppCompatTextView>(R.id.tvRemark).setTextColorRes(R.color.colorGreen)
                    findViewById<AppCompatTextView>(R.id.lblStatus).setTextColorRes(R.color.colorGreen)
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColorRes(R.color.colorGreen)
                    findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(R.drawable.approved)
                    if (kycConfig.userKyc.isKycRequired == 1) {
                        if (kycConfig.isFormCreate == 1) {
                            findViewById<MaterialButton>(R.id.btnShow).text = "Re-Submit Your KYC"
                            findViewById<MaterialButton>(R.id.btnShow).backgroundTintList =
                                getColorStateList(this, R.color.colorGreen)
                            findViewById<MaterialButton>(R.id.btnShow).show2()
                        }
                    }
                    R.color.colorGreen
                }

                else -> {
                    // An unknown status leaves the text views and the icon uncoloured and
                    // unchanged. Only btnExit is affected, getting empty text (under policy 1) and
                    // a red tint.
                    btnText = ""
                    R.color.colorRed
                }
            }

            when (kycConfig.kycPolicy.kycPolicyVal) {
                1 -> findViewById<MaterialButton>(R.id.btnExit).text = btnText
                2 -> findViewById<MaterialButton>(R.id.btnExit).text = "Exit App"
            }
            findViewById<MaterialButton>(R.id.btnExit).backgroundTintList =
                getColorStateList(this, color)


            // The non-error state uses KycPolicyClickListener and KycFormClickListener, not the
            // error branch's CreateFormKycClickListener.
            findViewById<MaterialButton>(R.id.btnExit).setOnClickListener(KycPolicyClickListener(this))
            findViewById<MaterialButton>(R.id.btnShow).setOnClickListener(KycFormClickListener(this))
        }
    }

    /**
     * The dialog is passed to ListSelectionClickListener together with the list and the
     * onSelection callback.
     */
    fun showSelectionSheet(list: ArrayList<String>, onSelection: (selection: String) -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(this)
        // The view is inflated with a null root because the dialog supplies the container through
        // setContentView.
        val sheetView = bottomSheetDialog.layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(sheetView)
        // With cancelling off, neither the back key nor a tap outside closes the sheet.
        bottomSheetDialog.setCancelable(false)
        val stringListAdapter = StringListAdapter(list, ListSelectionClickListener(onSelection, list, bottomSheetDialog))
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = stringListAdapter
        bottomSheetDialog.show()
    }

    /**
     * Only policy value 1 passes the back press on to super. Every other value ignores it and
     * keeps the user on this screen.
     */
    override fun onBackPressed() {
        when (kycConfig.kycPolicy.kycPolicyVal) {
            1 -> {
                super.onBackPressed()
            }
        }
    }

}
