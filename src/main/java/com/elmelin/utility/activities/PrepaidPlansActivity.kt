/*
 * Shows prepaid plans for an operator and number taken from the launching intent, fetched from the
 * API with a chosen zone and type. When BestOffer is set, onCreate presets zone and type and
 * fetches at once. Otherwise it wires both inputs to one shared bottom sheet so the user picks
 * them, and the sheet's list adapter is swapped for whichever input was tapped. fetchPlans reads
 * the operator, selectedZone, selectedType and number fields at call time, so they must be set
 * before it runs, and the listener objects given this activity receive the results. The plans list
 * is shared with plansAdapter, which renders it.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanAdapter
import app.adapters.StringListAdapter
import app.listeners.PlanPickListener
import app.listeners.PrepaidPlansHideProgressAction
import app.listeners.PrepaidPlansProgressConsumer
import app.listeners.PrepaidPlansResponseConsumer
import app.listeners.PrepaidPlansErrorConsumer
import app.listeners.PrepaidTypeClickListener
import app.listeners.PrepaidZoneClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.Plan
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.zoneList
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.typeList
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrepaidPlansActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set from the BestOffer extra; when true the selection card is hidden and zone and type are
     * never chosen by the user.
     */
    var bestOffer = false
    @JvmField var zoneAdapter: StringListAdapter? = null
    @JvmField var typeAdapter: StringListAdapter? = null
    lateinit var plansAdapter: PlanAdapter

    var selectedZone = ""
    var number = ""
    var operator = ""
    var selectedType = ""

    /**
     * Handed to PlanAdapter by reference, so code that changes this list must then notify
     * plansAdapter for the screen to update.
     */
    @JvmField var plans = arrayListOf<Plan>()
    private val tilZone: TextInputLayout by lazy { findViewById(R.id.tilZone) }
    private val etZone: AutoCompleteTextView by lazy { findViewById(R.id.etZone) }
    private val tilType: TextInputLayout by lazy { findViewById(R.id.tilType) }
    private val etType: AutoCompleteTextView by lazy { findViewById(R.id.etType) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rvList) }

    /**
     * Does nothing unless isNetworkAvailable returns true. The request runs on the io scheduler
     * with callbacks on the main thread, and the subscription is added to compositeDisposable so
     * the base activity holds it.
     */
    fun fetchPlans() {
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiHolder.getApiService().lookupPrepaidPlan(
                    operator, selectedZone, selectedType, number,
                    PreferencesStore.getUsername(), PreferencesStore.getPassword()
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(PrepaidPlansProgressConsumer(this))
                    .doFinally(PrepaidPlansHideProgressAction(this))
                    .subscribe(
                        PrepaidPlansResponseConsumer(this),
                        PrepaidPlansErrorConsumer(this)
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_plans)

        // Missing extras fall back to "" and false, so these fields are never null.
        operator = intent?.getStringExtra("Operator") ?: ""
        number = intent?.getStringExtra("Number") ?: ""
        bestOffer = intent?.getBooleanExtra("BestOffer", false) ?: false

        setThemeOnToolbar1(R.string.prepaid_plans)

        applyStatusBarTint(this)

        if (bestOffer) {
            findViewById<MaterialCardView>(R.id.card).hide()
            // Fixed list entries are used for the best-offer case; the text fields are filled too
            // so they match what the request sends.
            selectedZone = zoneList[4]
            etZone.setText(selectedZone)
            selectedType = typeList[9]
            etType.setText(selectedType)
            fetchPlans()
        } else {
            setInputTint(tilZone, darkenColor(getPrimaryColor(), 0.2f))
            setInputTint(tilType, darkenColor(getPrimaryColor(), 0.2f))

            // Not focusable, so no keyboard opens; taps open the bottom sheet instead of allowing
            // typed input.
            etZone.isFocusable = false
            etZone.isClickable = true

            // One dialog and one list serve both zone and type; each click handler sets its own
            // adapter before show, so the sheet shows the list for the field that was tapped.
            val dialog = BottomSheetDialog(this)
            val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
            dialog.setContentView(sheetView)

            // This local shadows the rvList property inside this branch; the property, which holds
            // the plans list, is used again after the branch.
            val rvList = sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)
            rvList.layoutManager = LinearLayoutManager(this)
            zoneAdapter = StringListAdapter(zoneList, PrepaidZoneClickListener(this, dialog))

            etZone.setOnClickListener {
                rvList.adapter = zoneAdapter
                dialog.show()
            }

            tilZone.setEndIconOnClickListener {
                rvList.adapter = zoneAdapter
                dialog.show()
            }

            etType.isFocusable = false
            etType.isClickable = true

            typeAdapter = StringListAdapter(typeList, PrepaidTypeClickListener(this, dialog))

            etType.setOnClickListener {
                rvList.adapter = typeAdapter
                dialog.show()
            }

            tilType.setEndIconOnClickListener {
                rvList.adapter = typeAdapter
                dialog.show()
            }
        }

        // Runs on both branches, after any fetchPlans call made in the best-offer branch.
        plansAdapter = PlanAdapter(plans, PlanPickListener(this))
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = plansAdapter
    }
}
