/*
 * Shows a BBPS report screen: the user sets a consumer number and a status, and the matching
 * reports from the server are listed. The status comes from a bottom sheet built over
 * processingStatuses without its first entry, and the search icon on the number field passes
 * control to BbpsSearchClickListener with this activity. fetchReports reads consumerNumber and
 * status as they are at the moment it is called and sends them with the stored credentials;
 * onCreate itself starts no request. Row clicks go to BbpsReportClickListener, and detailsSheet
 * with detailsView is a single details dialog built once in onCreate.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BbpsReportAdapter
import app.adapters.StringListAdapter
import app.listeners.BBPSStatusClickListener
import app.listeners.BbpsReportClickListener
import app.listeners.BbpsReportErrorConsumer
import app.common.core.listeners.BbpsReportHideProgressAction
import app.listeners.BbpsProgressConsumer2
import app.listeners.BbpsReportResponseListener
import app.listeners.BbpsReportShowDialogListener
import app.listeners.BbpsSearchClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.BBPSReport
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.processingStatuses
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BBPSReportActivity : BaseActivity() {

    @JvmField var consumerNumber = ""
    @JvmField var status = ""
    lateinit var statusAdapter: StringListAdapter
    lateinit var reportAdapter: BbpsReportAdapter
    /**
     * This list backs reportAdapter; it is exposed as a plain field so response handling code can
     * reach the rows the adapter shows.
     */
    @JvmField var reports = ArrayList<BBPSReport>()
    /**
     * detailsSheet and detailsView are assigned in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailsSheet: BottomSheetDialog
    lateinit var detailsView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b_b_p_s_report)
        setThemeOnToolbar1(R.string.b_b_p_s_report)
        applyStatusBarTint(this)
        setInputTint(
            findViewById(R.id.tilNumber),
            darkenColor(getPrimaryColor(), 0.20f)
        )
        setInputTint(
            findViewById(R.id.tilStatus),
            darkenColor(getPrimaryColor(), 0.20f)
        )
        // The search icon's listener is given the activity, which owns the filter fields and
        // fetchReports.
        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(
            BbpsSearchClickListener(this)
        )
        // Clears the number field's error once it holds text; emptying it again does not set the
        // error.
        findViewById<TextInputEditText>(R.id.etNumber).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
            }
        }

        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheet = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheet)
        // drop(1) removes the first entry, so if processingStatuses were All, Success, Failed, the
        // sheet would offer Success and Failed. toMutableList gives the adapter its own list
        // instead of processingStatuses itself.
        val statuses = processingStatuses.drop(1).toMutableList()
        // The same statuses object goes to both the adapter and the click listener, so a clicked
        // position refers to the same entry in both.
        statusAdapter =
            StringListAdapter(statuses, BBPSStatusClickListener(this, statuses, bottomSheetDialog))
        bottomSheet.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        bottomSheet.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter
        // With focus off and clicking on, a tap opens the status sheet instead of a keyboard; the
        // end icon opens the same dialog through a second listener instance.
        findViewById<AutoCompleteTextView>(R.id.etStatus).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etStatus).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(
            BbpsReportShowDialogListener(bottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(
            BbpsReportShowDialogListener(bottomSheetDialog)
        )
        // The details dialog is inflated once and kept in fields, so each row click can reuse the
        // same dialog and view.
        detailsSheet = BottomSheetDialog(this)
        detailsView = layoutInflater.inflate(R.layout.bottom_sheet_b_b_p_s_report, null)
        detailsSheet.setContentView(detailsView)
        reportAdapter = BbpsReportAdapter(reports, BbpsReportClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = reportAdapter
    }

    /**
     * Arguments go in the order status, consumerNumber, username, password, then the fixed "json"
     * value. When the network check fails, nothing is requested and the list keeps its current
     * rows.
     */
    fun fetchReports() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.apiService.getBbpsReport(
                    status,
                    consumerNumber,
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "json"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(BbpsProgressConsumer2(this))
                    .doFinally(BbpsReportHideProgressAction(this))
                    .subscribe(BbpsReportResponseListener(this), BbpsReportErrorConsumer(this))
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
