/*
 * Builds a bill-payment form where the biller category and the biller name are picked from two
 * bottom-sheet lists instead of being typed, then loads biller data from the server once, at the
 * end of onCreate. Each picker is its own BottomSheetDialog with a freshly inflated bottom_sheet
 * view and a StringListAdapter over a name list held in this activity. Tapping the field or its
 * end icon opens that sheet, and the row click listener is given both the activity and the dialog.
 * The billers response goes to BbpsBillersConsumer, and the submit and edit controls pass control
 * to listener objects that also receive the activity, so the public properties here are the state
 * all these objects share.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StringListAdapter
import app.listeners.BBPSBillerSheetOpener
import app.listeners.BBPSCategorySheetOpener
import app.listeners.BBPSErrorHandler
import app.common.core.listeners.BbpsBillersConsumer
import app.listeners.BbpsCategoryDialogClickListener
import app.listeners.BbpsEditToggleListener
import app.listeners.BbpsHideProgressAction2
import app.listeners.BbpsProgressConsumer
import app.listeners.BbpsSubmitClickListener
import app.listeners.BillerCategoryClickListener
import app.listeners.BillerSelectClickListener
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.models.BillerCategory
import com.elmelin.utility.models.FetchedBill
import com.elmelin.utility.models.InputObject
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.tintCursor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BBPSActivity : BaseActivity() {

    var flag = false
    /**
     * inputs, billerCategories, selectedCategory and fetchedBill start empty and are not filled in
     * onCreate; they are public so the listener objects built with this activity can read or
     * replace them.
     */
    var inputs = ArrayList<InputObject>()
    var billerCategories = ArrayList<BillerCategory>()
    /**
     * categoryNames and billerNames are the lists given to the category and biller
     * StringListAdapter instances in onCreate.
     */
    var categoryNames = ArrayList<String>()
    var billerNames = ArrayList<String>()
    var selectedCategory = BillerCategory()
    var fetchedBill = FetchedBill()
    var amount = ""
    var billerId = ""
    @JvmField var customerNumber = ""
    lateinit var categoryAdapter: StringListAdapter
    lateinit var billerAdapter: StringListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b_b_p_s)
        setThemeOnToolbar2("BBPS Bill Payment", findViewById<ConstraintLayout>(R.id.root))
        findViewById<AppCompatImageView>(R.id.ivEdit).imageTintList = getPrimaryColorStateList()
        findViewById<AppCompatTextView>(R.id.tvFinal).setTextColor(getPrimaryColorStateList())
        applyStatusBarTint(this)
        // Both picker fields use the color darkenColor derives from the primary color with factor
        // 0.20.
        setInputTint(
            findViewById(R.id.tilBillerCategory),
            darkenColor(getPrimaryColor(), 0.20f)
        )
        setInputTint(
            findViewById(R.id.tilBillerName),
            darkenColor(getPrimaryColor(), 0.20f)
        )

        // The final bill field gets a cursor tint of the same color, since ivEdit can make it
        // editable.
        tintCursor(findViewById<TextInputEditText>(R.id.etFinalBill), darkenColor(getPrimaryColor(), 0.20f))
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbEarly).buttonTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbLate).buttonTintList = getPrimaryColorStateList()
        // Each picker field clears its own layout's error once it holds text; clearing the text
        // does not set the error again.
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilBillerCategory).isErrorEnabled = false
            }
        }
        findViewById<AutoCompleteTextView>(R.id.etBillerName).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilBillerName).isErrorEnabled = false
            }
        }
        // With focus off and clicking on, a tap gives no keyboard or cursor and goes to the click
        // listener set below, which opens the sheet.
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).isClickable = true

        findViewById<AutoCompleteTextView>(R.id.etBillerName).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etBillerName).isClickable = true

        // The dialog and its view are built once here and reused every time the sheet is opened.
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheet = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheet)
        // The row click listener gets both the activity and this dialog.
        categoryAdapter = StringListAdapter(categoryNames, BillerCategoryClickListener(this, bottomSheetDialog))
        bottomSheet.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        bottomSheet.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = categoryAdapter
        // The field tap and the end icon use different listener classes, but both receive the same
        // category dialog.
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setOnClickListener(
            BbpsCategoryDialogClickListener(bottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilBillerCategory).setEndIconOnClickListener(
            BBPSCategorySheetOpener(bottomSheetDialog)
        )

        // The biller picker gets a second dialog and a separate inflation of the same layout, so
        // each RecyclerView keeps its own adapter.
        val bottomSheetDialogBiller = BottomSheetDialog(this)
        val bottomSheetBiller = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialogBiller.setContentView(bottomSheetBiller)
        billerAdapter = StringListAdapter(billerNames, BillerSelectClickListener(this, bottomSheetDialogBiller))
        bottomSheetBiller.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        bottomSheetBiller.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = billerAdapter
        // Unlike the category opener, the biller opener also receives the activity. The field and
        // the end icon each get their own instance of it.
        findViewById<AutoCompleteTextView>(R.id.etBillerName).setOnClickListener(
            BBPSBillerSheetOpener(this, bottomSheetDialogBiller)
        )
        findViewById<TextInputLayout>(R.id.tilBillerName).setEndIconOnClickListener(
            BBPSBillerSheetOpener(this, bottomSheetDialogBiller)
        )

        // The final bill field starts closed to clicks, focus and touch focus; the ivEdit listener
        // is given the activity so it can change that.
        findViewById<TextInputEditText>(R.id.etFinalBill).isClickable = false
        findViewById<TextInputEditText>(R.id.etFinalBill).isFocusable = false
        findViewById<TextInputEditText>(R.id.etFinalBill).isFocusableInTouchMode = false
        findViewById<AppCompatImageView>(R.id.ivEdit).setOnClickListener(BbpsEditToggleListener(this))
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(BbpsSubmitClickListener(this))
        // Both lateinit adapters are assigned above, before this request starts, so consumers that
        // reach them through the activity find them set. With no network, no billers are loaded
        // and both name lists stay empty.
        if (isNetworkAvailable(this, true)) {
            // subscribeOn moves the call to the io scheduler and observeOn delivers the result on
            // the main thread. The progress consumer runs on subscription and the hide action runs
            // after success, error or disposal.
            val billersRequest = ApiHolder.apiService.getBillers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BbpsProgressConsumer(this))
                .doFinally(BbpsHideProgressAction2(this))
            // Observer with empty completion and subscription callbacks
            val billersObserver = billersRequest.subscribe(
                BbpsBillersConsumer(this),
                BBPSErrorHandler(this),
            )
            // Adding the subscription to compositeDisposable ties it to the activity's other
            // disposables, so they can be cleared together.
            compositeDisposable.add(billersObserver)
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
