/*
 * Sets up an e-commerce entry screen where a service and an operator are chosen from bottom sheets
 * before proceeding. initView tints the inputs, makes both fields act as tap targets, builds one
 * sheet and adapter per picker, and wires the proceed button. loadData then requests the service
 * and operator lists on the IO scheduler and delivers them on the main thread. The lists and the
 * chosen operator are public fields, reachable by the listener objects that are built with this
 * activity.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OperatorListAdapter
import app.adapters.ServiceListAdapter
import app.listeners.ECommErrorConsumer
import app.listeners.ECommErrorHandler
import app.listeners.ECommHideProgressAction
import app.listeners.ECommHideProgressTask
import app.listeners.ECommNextClickListener
import app.listeners.ECommOperatorListConsumer
import app.listeners.ECommProgressHandler
import app.listeners.ECommProgressObserver
import app.listeners.ECommServiceListConsumer
import app.listeners.OperatorSelectClickListener
import app.listeners.OperatorSelectFallbackClickListener
import app.listeners.OperatorSelectListener
import app.listeners.ServiceSelectListener
import app.listeners.ECommServiceSheetOpener
import app.listeners.ECommBottomSheetListener
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.models.OperatorList
import com.elmelin.utility.models.ServiceList
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ECommActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    //region ==================== Adapters ====================

    lateinit var serviceAdapter: ServiceListAdapter
    /**
     * Both adapters are lateinit and set only in initView; using one before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var operatorAdapter: OperatorListAdapter

    //endregion

    //region ==================== State ====================

    @JvmField var selectedOperator: OperatorList? = null

    /**
     * These vals are passed by reference to the adapters, so they must be changed in place; a new
     * list would not reach the adapter.
     */
    @JvmField val services = ArrayList<ServiceList>()
    @JvmField val operators = ArrayList<OperatorList>()
    /**
     * filteredOperators, not operators, backs the operator sheet, so the sheet shows only what is
     * copied into this list.
     */
    @JvmField val filteredOperators = ArrayList<OperatorList>()

    //endregion

    //region ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_comm)
        // initView comes before loadData so the adapters exist before any request is started.
        initView()
        loadData()
    }

    //endregion

    //region ==================== UI Setup ====================

    private fun initView() {
        val root = findViewById<ConstraintLayout>(R.id.root)
        // Unlike the report screen, this toolbar setup also receives the root layout.
        setThemeOnToolbar2("E-Commerce", root)
        applyStatusBarTint()

        // Tint input layouts to primary color (darkened)
        findViewById<TextInputLayout>(R.id.tilService).setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilOperator).setInputTint(darkenColor(getPrimaryColor(), 0.2f))

        // Apply primary tint to proceed button
        val primaryTintList = getPrimaryColorStateList()
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = primaryTintList

        // Clear errors on text change
        findViewById<AutoCompleteTextView>(R.id.etService).addAfterTextChangedListener {
            // Non-empty text clears the matching field's error; an emptied field keeps its current
            // error state.
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilService).isErrorEnabled = false
            }
        }
        findViewById<AutoCompleteTextView>(R.id.etOperator).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false
            }
        }

        // Turning focus off while keeping clicks on sends a tap to the click listeners set below
        // rather than opening the field for typing.
        findViewById<AutoCompleteTextView>(R.id.etService).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etService).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etOperator).isClickable = true

        // Service bottom sheet
        val serviceDialog = BottomSheetDialog(this)
        // Each picker inflates its own bottom_sheet layout, so rvBottomSheet is looked up inside
        // that sheet's view.
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceDialog.setContentView(sheetView)
        // services is still empty here; rows appear only after the list is filled in place and the
        // adapter notified.
        serviceAdapter = ServiceListAdapter(services, ServiceSelectListener(this, serviceDialog))
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = serviceAdapter

        findViewById<AutoCompleteTextView>(R.id.etService)
            .setOnClickListener(ECommServiceSheetOpener(serviceDialog))
        findViewById<TextInputLayout>(R.id.tilService).setEndIconOnClickListener(
            ECommBottomSheetListener(serviceDialog)
        )

        // Operator bottom sheet
        val operatorDialog = BottomSheetDialog(this)
        val operatorSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorDialog.setContentView(operatorSheetView)
        operatorAdapter = OperatorListAdapter(
            filteredOperators,
            OperatorSelectListener(this, operatorDialog)
        )
        operatorSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        operatorSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter

        // Both operator listeners take the activity as well as the dialog, whereas the service
        // field's two listeners take only the dialog.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(
            OperatorSelectFallbackClickListener(this, operatorDialog)
        )
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(
            OperatorSelectClickListener(this, operatorDialog)
        )

        // Proceed button
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(
            ECommNextClickListener(this)
        )
    }

    //endregion

    //region ==================== Data Loading ====================

    private fun loadData() {
        // Connectivity is checked separately for each request, and with no network neither request
        // is made.
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommProgressObserver(this))
                .doFinally(ECommHideProgressTask(this))
                .subscribe(
                    ECommServiceListConsumer(this),
                    ECommErrorHandler(this)
                )
            compositeDisposable.add(disposable)
        }
        // The operator request runs alongside the service request with its own progress and error
        // handlers, so either may finish first.
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommProgressHandler(this))
                .doFinally(ECommHideProgressAction(this))
                .subscribe(
                    ECommOperatorListConsumer(this),
                    ECommErrorConsumer(this)
                )
            compositeDisposable.add(disposable)
        }
    }

    //endregion
}
