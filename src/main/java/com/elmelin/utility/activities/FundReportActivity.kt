/*
 * Shows a list of fund reports fetched from the API with the stored username and password.
 * initView builds a bottom sheet from its own layout and binds the list adapter, and loadData then
 * makes one request on the IO scheduler and delivers the result on the main thread. The report
 * rows' listener and the response consumer are built with this activity, which exposes the list,
 * the adapter, the sheet and the sheet's view as public members.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FundReportAdapter
import app.listeners.FundReportDetailClickListener
import app.listeners.FundReportErrorConsumer
import app.listeners.FundReportHideProgressRunnable
import app.listeners.FundReportProgressConsumer
import app.listeners.FundReportResponseConsumer
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.FundReport
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.isNetworkAvailable
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FundReportActivity : BaseActivity() {

    //region ==================== Companion ====================

    companion object {
        const val DEFAULT_CODE = 0
    }

    //endregion

    //region ==================== Adapter ====================

    lateinit var reportAdapter: FundReportAdapter

    //endregion

    //region ==================== Data ====================

    @JvmField val reportList = ArrayList<FundReport>()

    //endregion

    //region ==================== Bottom Sheet ====================

    lateinit var bsdFR: BottomSheetDialog
    /**
     * bsdFR and view are set together in initView, and view is the sheet's content; using either
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    //endregion

    //region ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_report)
        initView()
        // initView runs first so the adapter and sheet exist before the request starts.
        loadData()
    }

    //endregion

    //region ==================== UI Setup ====================

    private fun initView() {
        setThemeOnToolbar1(R.string.fund_report)
        applyStatusBarTint()

        // Create bottom sheet
        bsdFR = BottomSheetDialog(this)
        // The sheet content is inflated without a parent and kept in view, so its child views can
        // be found through this field.
        view = layoutInflater.inflate(R.layout.bottom_sheet_fund_report, null)
        bsdFR.setContentView(view)

        // RecyclerView
        reportAdapter = FundReportAdapter(reportList, FundReportDetailClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = reportAdapter
    }

    //endregion

    //region ==================== Data Loading ====================

    private fun loadData() {
        if (isNetworkAvailable(this, true)) {
            // The credentials are read from PreferencesStore at call time, together with the fixed
            // format argument "json".
            val disposable = ApiHolder.getApiService()
                .getFundRequestReport(
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "json"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FundReportProgressConsumer(this))
                .doFinally(FundReportHideProgressRunnable(this))
                .subscribe(
                    FundReportResponseConsumer(this),
                    FundReportErrorConsumer(this)
                )
            // The subscription joins the inherited compositeDisposable, and its doFinally step
            // runs after success, error or disposal.
            compositeDisposable.add(disposable)
        }
    }

    //endregion
}
