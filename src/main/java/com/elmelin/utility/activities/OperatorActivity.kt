/*
 * Builds an order form for one operator passed in the intent under the OperatorList class name,
 * and fills placeOrder from it. On create it requests the operator's config with the stored
 * username and password, showing progress while the call runs and handing the result to
 * OperatorConfigLoader. The quantity field is not typed into but opened through a bottom sheet
 * listing 1 to 1000, and the amount field drives updateFinalAmount, which writes quantity and
 * amount into placeOrder and shows their product. Picker results come back through
 * onActivityResult, which records each chosen file under currentFileTag in imageFiles and marks
 * the matching file row as selected.
 */
package com.elmelin.utility.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StringListAdapter as QuantityListAdapter
import app.listeners.OperatorConfigLoader
import app.listeners.OperatorDialogClickListener
import app.listeners.OperatorErrorListener
import app.listeners.OperatorHideProgressRunnable
import app.listeners.OperatorProgressConsumer
import app.listeners.OperatorQuantityClick
import app.listeners.OperatorSheetClickListener
import app.listeners.OperatorSubmitClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.ImageData
import com.elmelin.utility.models.JSONData
import com.elmelin.utility.models.OperatorConfig
import com.elmelin.utility.models.OperatorList
import com.elmelin.utility.models.PlaceOrder
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.elmelin.utility.utils.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OperatorActivity : BaseActivity() {
    companion object {
        const val NO_ID = 0
    }

    lateinit var operator: OperatorList
    /**
     * Starts null, so any code reading it must allow for null.
     */
    @JvmField var operatorConfig: OperatorConfig? = null
    var optionLabels = arrayListOf<String>()
    @JvmField var jsonFiles = arrayListOf<JSONData>()
    @JvmField var imageFiles = arrayListOf<ImageData>()
    /**
     * Key that links a picker result to its imageFiles entry and to the file row whose tvFile text
     * equals it; it must hold the tag of the row whose picker was launched before the result
     * returns.
     */
    @JvmField var currentFileTag = ""
    /**
     * Order being assembled: serviceId and operatorId are set in onCreate, productQuantity and
     * amount by updateFinalAmount.
     */
    @JvmField var placeOrder = PlaceOrder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operator)

        // The cast throws if the extra is missing or of another type, so the launching code must
        // supply an OperatorList.
        operator = intent.getSerializableExtra(OperatorList::class.java.name) as OperatorList
        // Without network the config request is skipped, but the rest of the form is still built.
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.apiService
                    .getOperatorConfig(
                        PreferencesStore.username,
                        PreferencesStore.password,
                        operator.operatorID
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(OperatorProgressConsumer(this))
                    .doFinally(OperatorHideProgressRunnable(this))
                    .subscribe(
                        OperatorConfigLoader(this),
                        OperatorErrorListener(this)
                    )
            )
        }

        placeOrder.serviceId = operator.serviceID
        placeOrder.operatorId = operator.operatorID

        setThemeOnToolbar1(operator.operatorName)
        applyStatusBarTint()

        // Each input layout is tinted with the primary color darkened by factor 0.2f.
        setInputTint(findViewById(R.id.tilProductInfo), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilProductQuantity), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilAmount), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilEmail), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilMobile), darkenColor(getPrimaryColor(), 0.2f))

        findViewById<MaterialButton>(R.id.btnSubmit).apply {
            backgroundTintList = getPrimaryColorStateList()
        }

        // Not focusable, so the keyboard never opens; the starting "1" keeps the quantity text
        // numeric for updateFinalAmount before any pick.
        findViewById<AutoCompleteTextView>(R.id.etProductQuantity).apply {
            isFocusable = false
            isClickable = true
            setText("1")
        }

        // A non-empty amount shows the final amount field and recomputes it; clearing the amount
        // only hides that field, so placeOrder.amount keeps its last computed value.
        findViewById<TextInputEditText>(R.id.etAmount).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
                findViewById<TextInputLayout>(R.id.tilFinalAmount).show2()
                updateFinalAmount()
            } else {
                findViewById<TextInputLayout>(R.id.tilFinalAmount).hide()
            }
        }
        findViewById<TextInputEditText>(R.id.etMobile).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilMobile).isErrorEnabled = false
            }
        }
        findViewById<TextInputEditText>(R.id.etEmail).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilEmail).isErrorEnabled = false
            }
        }

        // A single sheet serves both the quantity field tap and its end icon.
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheetView)

        val quantityOptions = mutableListOf<String>()
        // Options are the strings "1" to "1000", all of which parse with toLong in
        // updateFinalAmount.
        for (i in 1..1000) {
            quantityOptions.add(i.toString())
        }
        val quantityList = quantityOptions.toList()

        val quantityListAdapter = QuantityListAdapter(
            quantityList,
            OperatorQuantityClick(this, bottomSheetDialog)
        )
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@OperatorActivity)
            adapter = quantityListAdapter
        }

        findViewById<AutoCompleteTextView>(R.id.etProductQuantity).setOnClickListener(
            OperatorDialogClickListener(bottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilProductQuantity).setEndIconOnClickListener(
            OperatorSheetClickListener(bottomSheetDialog)
        )

        // Submit taps go to OperatorSubmitClickListener, which receives the activity and so can
        // read placeOrder and the file lists.
        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(
            OperatorSubmitClickListener(this)
        )
    }

    /**
     * Final amount = quantity × amount. For example, quantity 3 and amount 250 give 750. An empty
     * amount, or one that is no whole number within Int range, counts as NO_ID, which is 0, so the
     * final amount becomes 0.
     */
    fun updateFinalAmount() {
        placeOrder.productQuantity = findViewById<AutoCompleteTextView>(R.id.etProductQuantity).text.toString()
        placeOrder.amount = if (findViewById<TextInputEditText>(R.id.etAmount).getText().toString().isNotEmpty()) {
            (findViewById<TextInputEditText>(R.id.etAmount).getText().toString().toIntOrNull() ?: NO_ID)
        } else NO_ID
        // The product is computed as Long: at the top quantity 1000 and Int.MAX_VALUE 2147483647
        // the result is 2147483647000, which would overflow Int.
        findViewById<TextInputEditText>(R.id.etFinalAmount).setText(
            (placeOrder.productQuantity.toLong() * placeOrder.amount).toString()
        )
    }

    /**
     * The request code is not checked, so every returning activity is handled by its result code
     * alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var errorMessage = ""
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The !! throws if the result carries no data Uri.
                val fileUri = data?.data!!
                // The first result for a tag adds an entry; a later one for the same tag replaces
                // that entry's uri instead of adding another.
                var imageData = imageFiles.filter { it.tag == currentFileTag }.singleOrNull()
                if (imageData == null) {
                    imageFiles.add(ImageData(currentFileTag, fileUri))
                } else {
                    imageData.uri = fileUri
                }

                val llCustomFilesView = findViewById<LinearLayout>(R.id.llCustomFilesView)
                // Each row must be a ConstraintLayout holding tvFile and btnSelectFile, or the
                // cast throws; the row whose tvFile text equals currentFileTag gets its button
                // relabelled in bold.
                llCustomFilesView.children.forEach { viewItem ->
                    (viewItem as ConstraintLayout).children.forEach { view ->
                        val tvFile = viewItem.findViewById<MaterialTextView>(R.id.tvFile)
                        if (tvFile.text == currentFileTag) {
                            val btnSelectFile = viewItem.findViewById<MaterialButton>(R.id.btnSelectFile)
                            btnSelectFile.apply {
                                text = "File Selected"
                                setTypeface(btnSelectFile.typeface, Typeface.BOLD)
                            }
                        }
                    }
                }
            }

            // result code the image picker returns on failure
            64 -> {
                // Falls back to a fixed text when the intent or its "extra.error" extra is absent.
                errorMessage = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                findViewById<ConstraintLayout>(R.id.root).showSnackbar(errorMessage)
            }

            else -> {
                // Any other result code, including RESULT_CANCELED, is reported as cancelled.
                findViewById<ConstraintLayout>(R.id.root).showSnackbar("Task Cancelled")
            }
        }
    }
}
