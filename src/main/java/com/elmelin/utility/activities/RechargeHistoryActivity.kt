/*
 * Lists recharge history from the API, either all records filtered by a processing status or the
 * records matching a number. The rows shown come from historyList, which is shared with
 * historyAdapter. handleResponse replaces its contents and toggles the no-data image, while
 * handleError logs the failure and shows an alert. Both fetch methods send their result to
 * handleResponse through listener objects given this activity, so the same parsing serves both
 * queries. onCreate picks the query from the Number extra and builds two bottom sheets: one to
 * pick a status, and one (bsdTD with layoutDetails) kept in fields for record details.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RechargeHistoryAdapter
import app.adapters.StringListAdapter
import app.listeners.RechargeDetailsClickListener
import app.listeners.RechargeHistoryBottomSheetListener
import app.listeners.RechargeHistoryClickListener
import app.listeners.RechargeHistoryErrorConsumer
import app.listeners.RechargeHistoryErrorHandler
import app.listeners.RechargeHistoryHideProgressAction
import app.listeners.RechargeHistoryHideProgressTask
import app.listeners.RechargeHistoryProgressConsumer
import app.listeners.RechargeHistoryProgressConsumer2
import app.listeners.RechargeHistoryResponseConsumer
import app.listeners.StatusFilterListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.models.RechargeHistory
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.processingStatuses
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RechargeHistoryActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var statusAdapter: StringListAdapter
    lateinit var historyAdapter: RechargeHistoryAdapter
    /**
     * Status filter sent by fetchHistory; it starts empty, so the first unfiltered load sends "".
     */
    var status = ""
    @JvmField var number = ""

    var historyList = arrayListOf<RechargeHistory>()
    /**
     * Created once in onCreate and kept for reuse; both lateinit fields throw if read before
     * onCreate sets them.
     */
    lateinit var bsdTD: BottomSheetDialog
    lateinit var layoutDetails: View
    private val tilNumber: TextInputLayout by lazy { findViewById(R.id.tilNumber) }
    private val etNumber: TextInputEditText by lazy { findViewById(R.id.etNumber) }
    private val tilStatus: TextInputLayout by lazy { findViewById(R.id.tilStatus) }
    private val etStatus: AutoCompleteTextView by lazy { findViewById(R.id.etStatus) }
    private val ivNoData: AppCompatImageView by lazy { findViewById(R.id.ivNoData) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rvList) }

    /**
     * Also reached from the catch in handleResponse, so parse failures end in the same alert;
     * hideProgress runs here so progress is cleared on failure too.
     */
    fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        alertDialog("Something went wrong, Please try again!!", {})
    }

    /**
     * Takes Any and casts it; anything that is not a BaseResponse raises ClassCastException, which
     * the catch below handles.
     */
    fun handleResponse(response: Any) {
        try {
            val result = response as BaseResponse
            if (result.status == 1) {
                // Status 1 means success. dataList must be a JSON array, since asJsonArray throws
                // otherwise, and Gson parses it into RechargeHistory objects.
                val list = Gson().fromJson<ArrayList<RechargeHistory>>(
                    result.dataList.asJsonArray.toString(),
                    object : TypeToken<ArrayList<RechargeHistory>>() {}.type
                )
                // Clears and refills in place rather than replacing the list, because
                // historyAdapter holds this same list instance.
                historyList.clear()
                historyList.addAll(list)
                historyAdapter.notifyDataSetChanged()
                // For example, an empty array "[]" gives size 0, so the list empties and the
                // no-data image shows.
                if (list.size > 0) {
                    ivNoData.hide()
                } else {
                    ivNoData.show()
                }
            } else {
                // On any other status, the existing rows are kept unless dataList is JSON null.
                showLogoutDialog(result.isAppOut)
                // A null payload means there are no records to show
                if (result.dataList.isJsonNull) {
                    historyList.clear()
                    historyAdapter.notifyDataSetChanged()
                    ivNoData.show()
                }
            }
            // Only reached when nothing above threw; the catch path hides progress through
            // handleError instead.
            hideProgress()
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Only runs when isNetworkAvailable returns true. It queries by the current status, passes
     * "json" as the last argument, and delivers callbacks on the main thread.
     */
    fun fetchHistory() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.getApiService().getRechargeHistory(
                    status, PreferencesStore.getUsername(),
                    PreferencesStore.getPassword(), "json"
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(RechargeHistoryProgressConsumer2(this))
                    .doFinally(RechargeHistoryHideProgressTask(this))
                    .subscribe(
                        RechargeHistoryResponseConsumer(this),
                        RechargeHistoryErrorConsumer(this)
                    )
            )
        }
    }

    /**
     * Same pipeline as fetchHistory, but it searches by number and uses different progress and
     * error listener classes; the response listener is the same one.
     */
    fun fetchHistoryByNumber() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.getApiService().searchRechargeHistory(
                    number, PreferencesStore.getUsername(),
                    PreferencesStore.getPassword(), "json"
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(RechargeHistoryProgressConsumer(this))
                    .doFinally(RechargeHistoryHideProgressAction(this))
                    .subscribe(
                        RechargeHistoryResponseConsumer(this),
                        RechargeHistoryErrorHandler(this)
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_history)

        number = intent?.getStringExtra("Number") ?: ""

        setThemeOnToolbar1(R.string.recharge_history)

        applyStatusBarTint(this)

        setInputTint(tilNumber, darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(tilStatus, darkenColor(getPrimaryColor(), 0.2f))

        tilNumber.setEndIconOnClickListener(RechargeHistoryClickListener(this))

        // Clears a shown error on tilNumber once the field has text; empty text leaves the error
        // state unchanged.
        etNumber.addAfterTextChangedListener { s ->
            if (s.isNotEmpty()) tilNumber.isErrorEnabled = false
        }

        val statusBottomSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusBottomSheet.setContentView(sheetView)

        // The status sheet gets a single adapter, set once here, because it only ever lists
        // processingStatuses.
        statusAdapter = StringListAdapter(processingStatuses, StatusFilterListener(this, statusBottomSheet))
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter

        // Not focusable, so a status cannot be typed; taps on the field or its end icon open the
        // sheet.
        etStatus.isFocusable = false
        etStatus.isClickable = true

        etStatus.setOnClickListener(RechargeHistoryBottomSheetListener(statusBottomSheet))

        tilStatus.setEndIconOnClickListener(RechargeHistoryBottomSheetListener(statusBottomSheet))

        // Built once here and kept in fields so later code can reuse it.
        bsdTD = BottomSheetDialog(this)
        layoutDetails = layoutInflater.inflate(R.layout.bottom_sheet_recharge_history, null)
        bsdTD.setContentView(layoutDetails)

        historyAdapter = RechargeHistoryAdapter(historyList, RechargeDetailsClickListener(this))
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = historyAdapter

        // A non-empty Number extra pre-fills the field and searches by that number; otherwise
        // history loads with the current status, which is "" at this point.
        if (number.isNotEmpty()) {
            etNumber.setText(number)
            fetchHistoryByNumber()
        } else {
            fetchHistory()
        }
    }
}
