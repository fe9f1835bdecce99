/*
 * Builds an e-commerce report search form. initView tints the inputs, attaches three bottom-sheet
 * pickers (service, operator, status), a date-range field, a search button and the result list.
 * loadData then requests the service and operator lists from the API. Selections, filters and
 * lists are public members of the activity, and most listeners are constructed with this activity.
 * The lists are vals handed to adapters during setup, so refreshing them means changing them in
 * place and notifying the adapter, not reassigning them.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EComReportAdapter
import app.adapters.OperatorListAdapter
import app.adapters.ServiceListAdapter
import app.adapters.KeyValueAdapter as StatusListAdapter
import app.listeners.BottomSheetOpenListener
import app.listeners.DateRangeCallback
import app.listeners.EComOperatorClickListener
import app.listeners.EComOperatorSheetOpener
import app.listeners.EComReportClickListener
import app.listeners.EComReportClickListener2
import app.listeners.EComReportClickListener3
import app.listeners.EComReportDialogClickListener
import app.listeners.EComReportDialogClickListener2
import app.listeners.EComReportErrorConsumer
import app.listeners.EComReportHideProgressAction
import app.listeners.EComReportHideProgressRunnable
import app.listeners.EComReportNoOpClickListener
import app.listeners.EComReportProgressConsumer
import app.listeners.EComReportProgressObserver
import app.listeners.EComReportResultHandler
import app.listeners.EComReportSheetClickListener
import app.listeners.EComReportShowDialogListener
import app.listeners.OrderIdValidationListener
import app.listeners.ReportErrorHandler
import app.listeners.ServiceListConsumer
import app.listeners.ServiceSelectClickListener
import app.listeners.StatusSelectClickListener
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.models.EComReport
import com.elmelin.utility.models.OperatorList
import com.elmelin.utility.models.ServiceList
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.statusFilterOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EComReportActivity : BaseActivity() {

    //region ==================== Companion ====================

    companion object {
        const val DEFAULT_CODE = 0
    }

    //endregion

    //region ==================== Adapters ====================

    lateinit var serviceAdapter: ServiceListAdapter
    /**
     * Like serviceAdapter above, these are assigned only in initView. Reading one before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var operatorAdapter: OperatorListAdapter
    lateinit var statusAdapter: StatusListAdapter
    lateinit var adapter: EComReportAdapter

    //endregion

    //region ==================== State ====================

    @JvmField var orderId: String = ""
    var serviceSelection: Int = 0
    var operatorSelection: Int = 0
    var statusSelection: Int = 0
    var statusFilter: String = ""
    var dateRange: String = ""

    //endregion

    //region ==================== Data Collections ====================

    @JvmField val serviceList = ArrayList<ServiceList>()
    /**
     * operators and filteredOperators are separate lists, and the operator sheet's adapter is
     * bound to filteredOperators, so it shows only what is copied there.
     */
    @JvmField val operators = ArrayList<OperatorList>()
    val filteredOperators = ArrayList<OperatorList>()
    val reports = ArrayList<EComReport>()

    //endregion

    //region ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_com_report)
        // initView runs before loadData, so every lateinit adapter is assigned before either
        // request is started.
        initView()
        loadData()
    }

    //endregion

    //region ==================== UI Setup ====================

    private fun initView() {
        setThemeOnToolbar1("E-Commerce Report")
        applyStatusBarTint()

        // Tint input layouts to primary color (darkened)
        findViewById<TextInputLayout>(R.id.tilOrderId).setInputTint(
            darkenColor(getPrimaryColor(), 0.2f)
        )
        // The status layout gets the same darkened primary color as the order-id layout; the color
        // is computed again for each call.
        findViewById<TextInputLayout>(R.id.tilStatus).setInputTint(
            darkenColor(getPrimaryColor(), 0.2f)
        )

        // Apply primary tint to search button
        val primaryTintList = getPrimaryColorStateList()
        findViewById<MaterialButton>(R.id.btnSearch).backgroundTintList = primaryTintList

        // Order ID end icon validation
        findViewById<TextInputLayout>(R.id.tilOrderId).setEndIconOnClickListener(
            OrderIdValidationListener(this)
        )

        // Same rule as the other inputs: non-empty text such as "A1" clears the order-id error,
        // while an emptied field leaves it unchanged.
        findViewById<TextInputEditText>(R.id.etOrderId).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilOrderId).isErrorEnabled = false
            }
        }

        // Service bottom sheet
        val serviceDialog = BottomSheetDialog(this)
        // Each sheet inflates its own copy of R.layout.bottom_sheet, so the three pickers have
        // separate RecyclerViews with the same id rvBottomSheet. Each is found through its sheet's
        // root view rather than the activity's content.
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceDialog.setContentView(sheetView)
        // serviceList is still empty at this point; the adapter keeps the reference, so rows
        // appear only once that same list is filled and the adapter notified.
        serviceAdapter = ServiceListAdapter(serviceList, ServiceSelectClickListener(this, serviceDialog))
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = serviceAdapter
        // With focus off and clicks on, a tap goes to the click listener instead of focusing the
        // field for typing.
        findViewById<AutoCompleteTextView>(R.id.etService).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etService).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etService)
            .setOnClickListener(BottomSheetOpenListener(serviceDialog))
        findViewById<TextInputLayout>(R.id.tilService).setEndIconOnClickListener(
            EComReportShowDialogListener(serviceDialog)
        )

        // Operator bottom sheet
        val operatorDialog = BottomSheetDialog(this)
        val operatorSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorDialog.setContentView(operatorSheetView)
        // The adapter holds filteredOperators rather than operators.
        operatorAdapter = OperatorListAdapter(filteredOperators, EComOperatorClickListener(this, operatorDialog))
        operatorSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        operatorSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etOperator).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setOnClickListener(EComReportDialogClickListener(operatorDialog))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(
            EComOperatorSheetOpener(operatorDialog)
        )

        // Status bottom sheet
        val statusDialog = BottomSheetDialog(this)
        val statusSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusDialog.setContentView(statusSheetView)
        // The status choices come from the fixed statusFilterOptions rather than from a network
        // request.
        statusAdapter = StatusListAdapter(statusFilterOptions, StatusSelectClickListener(this, statusDialog))
        statusSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        statusSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter
        findViewById<AutoCompleteTextView>(R.id.etStatus).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etStatus).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etStatus)
            .setOnClickListener(EComReportDialogClickListener2(statusDialog))
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(
            EComReportSheetClickListener(statusDialog)
        )

        // Date range picker
        findViewById<AutoCompleteTextView>(R.id.etDate).setOnClickListener(
            EComReportClickListener2(this)
        )
        findViewById<TextInputLayout>(R.id.tilDate).setEndIconOnClickListener(
            EComReportClickListener3(this)
        )

        // RecyclerView
        adapter = EComReportAdapter(reports, EComReportNoOpClickListener.instance)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter

        // Search button
        findViewById<MaterialButton>(R.id.btnSearch).setOnClickListener(
            EComReportClickListener(this)
        )
    }

    //endregion

    //region ==================== Data Loading ====================

    private fun loadData() {
        // Each request checks connectivity on its own; with no network neither is sent and both
        // lists stay empty.
        if (isNetworkAvailable(this, true)) {
            // The call runs on the IO scheduler and delivers on the main thread, so the consumers
            // can touch views. doFinally runs after success, error or disposal, so the progress
            // handler paired with doOnSubscribe is always reached.
            val disposable = ApiHolder.getApiService().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressObserver(this))
                .doFinally(EComReportHideProgressRunnable(this))
                .subscribe(
                    ServiceListConsumer(this),
                    EComReportErrorConsumer(this)
                )
            // Adding the subscription to the inherited compositeDisposable means it can be
            // disposed together with the activity's other requests.
            compositeDisposable.add(disposable)
        }
        // The operator request is independent of the service request and runs alongside it with
        // its own progress and error handlers, so the two can finish in either order.
        if (isNetworkAvailable(this, true)) {
            val disposable = ApiHolder.getApiService().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressConsumer(this))
                .doFinally(EComReportHideProgressAction(this))
                .subscribe(
                    EComReportResultHandler(this),
                    ReportErrorHandler(this)
                )
            compositeDisposable.add(disposable)
        }
    }

    //endregion

    //region ==================== Actions ====================

    fun showDateRangePicker() {
        // Every call builds a new range picker. A CalendarConstraints with no bounds set leaves
        // all dates selectable.
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setCalendarConstraints(CalendarConstraints.Builder().build())
        val picker = builder.build()
        // The tag is the picker's own toString, so each instance gets a distinct tag. Adding the
        // listener after show still works, because confirmation can only come from a later user
        // tap.
        picker.show(supportFragmentManager, picker.toString())
        // On confirm, the selection passed on is a Pair of start and end dates in UTC
        // milliseconds, handed to DateRangeCallback.
        picker.addOnPositiveButtonClickListener(DateRangeCallback(this))
    }

    //endregion
}
