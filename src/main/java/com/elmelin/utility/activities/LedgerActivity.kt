/*
 * Shows the user's ledger for a date range, with tabs that filter the entries to all, debit or
 * credit. onCreate sets the range to today and binds the date and tab listeners and the adapter.
 * It then styles the tabs and requests the ledger with the stored credentials. refreshList copies
 * the list chosen by filterType into visibleEntries, the list the adapter was built on, and tells
 * the adapter to redraw. updateFilterTabs restyles the tabs and then calls refreshList. loadLedger
 * reads fromDate and toDate at call time, so a new range takes effect only when it is called
 * again.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LedgerAdapter
import app.listeners.LedgerDateClickListener
import app.listeners.LedgerErrorConsumer
import app.listeners.LedgerHideProgressRunnable
import app.listeners.LedgerModeOneClickListener
import app.listeners.LedgerModeThreeClickListener
import app.listeners.LedgerProgressConsumer
import app.listeners.LedgerResponseConsumer
import app.listeners.LedgerRowRenderer
import app.listeners.LedgerTabClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.Ledger
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.getBgTextColorStateList
import com.elmelin.utility.utils.getColorCompat
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class LedgerActivity : BaseActivity() {

    /**
     * refreshList refills visibleEntries in place instead of assigning a new list, and the adapter
     * is constructed with this same instance.
     */
    @JvmField var allEntries = ArrayList<Ledger>()
    @JvmField var debitEntries = ArrayList<Ledger>()
    @JvmField var creditEntries = ArrayList<Ledger>()
    @JvmField var visibleEntries = ArrayList<Ledger>()
    /**
     * Plain properties, unlike the fields above, so Kotlin generates getters and setters for them;
     * after onCreate both hold MM/dd/yyyy strings.
     */
    var fromDate = ""
    var toDate = ""
    // 1 = all, 2 = debit, 3 = credit
    @JvmField var filterType = 1
    /**
     * updateFilterTabs and refreshList use this, so calling either before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ledgerAdapter: LedgerAdapter
    private val tvDate: TextView by lazy { findViewById(R.id.tvDate) }
    private val tvDateRange: AppCompatTextView by lazy { findViewById(R.id.tvDateRange) }
    private val tvAll: TextView by lazy { findViewById(R.id.tvAll) }
    private val tvDebit: TextView by lazy { findViewById(R.id.tvDebit) }
    private val tvCredit: TextView by lazy { findViewById(R.id.tvCredit) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rvList) }
    private val ivNoData: ImageView by lazy { findViewById(R.id.ivNoData) }

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ledger)
        setThemeOnToolbar1(R.string.ledger)
        applyStatusBarTint(this)
        tvDate.setBackgroundColor(getPrimaryColor())
        // The header shows dates as dd MMM yyyy. The request sends them as MM/dd/yyyy, in Latin
        // digits whatever the device's locale. Both start as today, so the first load covers a
        // single day.
        val displayDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Calendar.getInstance().time
        )
        fromDate = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(
                Calendar.getInstance().time
        )
        toDate = fromDate
        tvDateRange.text = "$displayDate - $displayDate"
        tvDate.setOnClickListener(LedgerDateClickListener(this))
        tvAll.setOnClickListener(LedgerModeOneClickListener(this))
        tvDebit.setOnClickListener(LedgerTabClickListener(this))
        tvCredit.setOnClickListener(LedgerModeThreeClickListener(this))
        // The adapter is built on visibleEntries itself, with LedgerRowRenderer as its second
        // argument.
        ledgerAdapter = LedgerAdapter(visibleEntries, LedgerRowRenderer)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = ledgerAdapter
        // Must follow the adapter setup because refreshList needs ledgerAdapter; with every list
        // still empty, this styles the All tab and shows ivNoData before any request is made.
        updateFilterTabs()
        loadLedger()
    }

    /**
     * Sends fromDate, toDate, the stored username and password and the "json" format, and requests
     * nothing when there is no network. The progress listeners run on subscription and after the
     * call ends. The result goes to LedgerResponseConsumer or LedgerErrorConsumer.
     */
    fun loadLedger() {
        if (isNetworkAvailable(true)) {
            val responseCall =
                    ApiHolder.getService()
                            .getLedger(
                                    fromDate,
                                    toDate,
                                    PreferencesStore.username,
                                    PreferencesStore.password,
                                    "json"
                            )
            responseCall
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LedgerProgressConsumer(this))
                    .doFinally(LedgerHideProgressRunnable(this))
                    .subscribe(LedgerResponseConsumer(this), LedgerErrorConsumer(this))
                    .also { compositeDisposable.add(it) }
        }
    }

    /**
     * Highlights the tab that matches filterType with the primary color and resets the other two
     * to white with black text; a value outside 1 to 3 leaves every tab as it was but still
     * refreshes the list.
     */
    fun updateFilterTabs() {
        when (filterType) {
            1 -> {
                tvAll.setBackgroundColor(getPrimaryColor())
                tvAll.setTextColor(getBgTextColorStateList())
                tvDebit.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvDebit.setTextColor(getColorCompat(R.color.colorBlack))
                tvCredit.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvCredit.setTextColor(getColorCompat(R.color.colorBlack))
            }
            2 -> {
                tvAll.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvAll.setTextColor(getColorCompat(R.color.colorBlack))
                tvDebit.setBackgroundColor(getPrimaryColor())
                tvDebit.setTextColor(getBgTextColorStateList())
                tvCredit.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvCredit.setTextColor(getColorCompat(R.color.colorBlack))
            }
            3 -> {
                tvAll.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvAll.setTextColor(getColorCompat(R.color.colorBlack))
                tvDebit.setBackgroundColor(getColorCompat(R.color.colorWhite))
                tvDebit.setTextColor(getColorCompat(R.color.colorBlack))
                tvCredit.setBackgroundColor(getPrimaryColor())
                tvCredit.setTextColor(getBgTextColorStateList())
            }
        }
        refreshList()
    }

    fun refreshList() {
        visibleEntries.clear()
        // Any filterType other than 1 or 2 falls to creditEntries, so 3 and an unexpected 0 both
        // show credits. The entries are copied into visibleEntries, so later changes to the source
        // lists appear only after the next refresh.
        visibleEntries.addAll(when (filterType) {
            1 -> allEntries
            2 -> debitEntries
            else -> creditEntries
        })
        // notifyDataSetChanged redraws every row because the whole list is replaced; ivNoData
        // shows only when the chosen list is empty.
        ledgerAdapter.notifyDataSetChanged()
        if (visibleEntries.size > 0) ivNoData.hide()
        else ivNoData.show()
    }
}
