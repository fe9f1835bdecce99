/*
 * Lists AEPS transaction reports from the server, filtered by amount and by a single day, and lets
 * the user settle a row to wallet or to bank. onCreate wires the inputs and gives the adapter the
 * shared report list, then loads with both filters empty. aepsReports and aepsSettlement follow
 * the same Rx pattern: the request runs on the io scheduler and results arrive on the main thread.
 * A progress indicator is shown while each request runs, and each subscription is kept in
 * compositeDisposable. A settlement that returns status 1 reloads the list with the filters last
 * applied.
 */
package com.elmelin.utility.aeps

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmelin.utility.R
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.models.AepsReport
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.clearSessionAndGoToLogin
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.formatDate
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show2
import com.elmelin.utility.utils.showGenericError
import com.elmelin.utility.utils.showSnackbar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import app.adapters.AepsReportAdapter
import app.network.api.ApiHolder
import app.session.PreferencesStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.builders.DatePickerBuilder
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

class NewAepsReportsActivity : BaseActivity() {
    /**
     * Holds the picked day as MM/dd/yyyy; empty means no date filter. Once a day is picked, it is
     * never cleared.
     */
    private var date = ""
    /**
     * Read from etAmount only when Search is pressed, so text typed without searching does not
     * affect a reload after settlement.
     */
    private var amount = ""
    /**
     * This same instance is given to the adapter, so it is changed in place and never replaced.
     * Row buttons index into it by position.
     */
    private val report = ArrayList<AepsReport>()
    private lateinit var reportAdapter: AepsReportAdapter
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val tilAmount: TextInputLayout by lazy { findViewById(R.id.tilAmount) }
    private val etAmount: TextInputEditText by lazy { findViewById(R.id.etAmount) }
    private val tilDate: TextInputLayout by lazy { findViewById(R.id.tilDate) }
    private val etDate: TextInputEditText by lazy { findViewById(R.id.etDate) }
    private val btnSearch: MaterialButton by lazy { findViewById(R.id.btnSearch) }
    private val ivNoData: ImageView by lazy { findViewById(R.id.ivNoData) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rvList) }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_reports_new)
        setThemeOnToolbar1(R.string.a_e_p_s_report)
        applyStatusBarTint(this)

        tilAmount.setInputTint(getPrimaryColor().darkenColor(0.2f))

        tilDate.setInputTint(getPrimaryColor().darkenColor(0.2f))
        btnSearch.backgroundTintList = getPrimaryColorStateList()

        btnSearch.setOnClickListener {
            amount = etAmount.text.toString()
            aepsReports()
        }

        // Not focusable, so no keyboard opens; a tap opens the date picker instead.
        etDate.isFocusable = false
        etDate.isClickable = true
        etDate.setOnClickListener {
            val selectionListener =
                object : OnSelectDateListener { override fun onSelect(calendarList: List<Calendar>) {
                    // ONE_DAY_PICKER yields a single day, so index 0 is the choice. It is stored
                    // with a two-digit month and day followed by a four-digit year.
                    date = calendarList[0].timeInMillis.formatDate("MM/dd/yyyy")
                    etDate.setText(date)
                    // Clears any error left on the date field.
                    tilDate.isErrorEnabled = false
                }
                }

            // Single-day picker tinted with the primary color
            val builder = DatePickerBuilder(this, selectionListener).apply {
                pickerType(CalendarView.ONE_DAY_PICKER)
                // The picker opens on today.
                date(Calendar.getInstance())
                headerColor(getPrimaryColor().darkenColor(0.2f))
                // The colours below take colour resources in this picker, so the fixed theme
                // colours stand in for the primary colour.
                abbreviationsBarColor(R.color.colorPrimary)
                abbreviationsLabelsColor(R.color.colorWhite)
                selectionColor(R.color.colorPrimaryDark)
                dialogButtonsColor(R.color.colorPrimaryDark)
            }

            builder.build().show()
        }


        // The clicked view's tag is read as the row index. Wallet settles with value "1" and bank
        // with "2".
        reportAdapter = AepsReportAdapter(report) { v ->
            when (v.id) {
                R.id.btnWallet -> {
                    val pos = v.tag as Int
                    aepsSettlement(report[pos].orderId, value = "1")
                }
                R.id.btnBank -> {
                    val pos = v.tag as Int
                    aepsSettlement(report[pos].orderId, value = "2")
                }
            }

        }

        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = reportAdapter
        // The first load sends an empty amount and an empty date.
        aepsReports()
    }


    @SuppressLint("CheckResult")
    private fun aepsReports() {
        // When no network is available, no request is made and the list keeps its current rows.
        if (isNetworkAvailable(this@NewAepsReportsActivity, true)) {
            ApiHolder.apiService
                .getAepsReport(
                    amount,
                    date,
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "portal.example",
                    PreferencesStore.securityToken
                )
                ?.subscribeOn(
                    Schedulers.io()
                )?.observeOn(
                    AndroidSchedulers.mainThread()
                )
                ?.doOnSubscribe { showProgress() }
                ?.doFinally { hideProgress() }
                ?.subscribe({ response: BaseResponse? ->
                    if (response!!.status == 1) {
                        // Only a JsonArray payload replaces the rows. A status 1 response with any
                        // other payload shape leaves the list unchanged.
                        if (response.dataList!! is JsonArray) {
                            val jsonArray = response.dataList as JsonArray
                            val arrays = Gson().fromJson<java.util.ArrayList<AepsReport>>(
                                jsonArray.toString(),
                                object : com.google.gson.reflect.TypeToken<ArrayList<AepsReport?>?>() {}.type
                            )
                            // Clearing and refilling in place keeps the adapter's reference valid;
                            // notifyDataSetChanged then redraws every row.
                            report.clear()
                            report.addAll(arrays)
                            reportAdapter.notifyDataSetChanged()
                            // An empty array shows the no-data image rather than a blank list.
                            if (arrays.size > 0) {
                                ivNoData.hide()
                            } else {
                                ivNoData.show2()
                            }
                        }
                    } else {
                        // After isAppOut triggers logout, the payload is still checked. A JsonNull
                        // payload empties the list, and any other failure payload keeps the
                        // previous rows.
                        if (response.isAppOut) clearSessionAndGoToLogin()
                        if (response.dataList!! is JsonNull) {
                            report.clear()
                            reportAdapter.notifyDataSetChanged()
                            ivNoData.show2()
                        }
                    }
                }) { t: Throwable ->
                    t.showGenericError(
                        this@NewAepsReportsActivity
                    )
                }?.let {
                    compositeDisposable.add(
                        it
                    )
                }
        }
    }

    @SuppressLint("CheckResult")
    private fun aepsSettlement(orderId: String, value: String) {
        if (isNetworkAvailable(this@NewAepsReportsActivity, true)) {
            ApiHolder.apiService
                .settle(
                    orderId, value,
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "portal.example",
                    PreferencesStore.securityToken
                )
                ?.subscribeOn(
                    Schedulers.io()
                )?.observeOn(
                    AndroidSchedulers.mainThread()
                )
                ?.doOnSubscribe { showProgress() }
                ?.doFinally { hideProgress() }
                ?.subscribe({ response: BaseResponse? ->
                    if (response != null) {
                        // The server's message is shown whatever the status.
                        showSnackbar(root,response.msg)
                        // On success, the list is reloaded using the amount and date last applied.
                        if (response.status == 1) aepsReports()
                    }
                }) { t: Throwable ->
                    t.showGenericError(
                        this@NewAepsReportsActivity
                    )
                }?.let {
                    compositeDisposable.add(
                        it
                    )
                }
        }
    }
}
