/*
 * Shows DTH plans for the operator passed in the "Operator" extra, filtered by a pack type picked
 * from a bottom sheet of packDurationNames. Tapping the field or its end icon opens the sheet, and
 * its click listener is given both this activity and the sheet. loadPlans requests plans for the
 * current operator and packType using the stored username and password, and the response and error
 * consumers handle the result. The screen starts with "Monthly Pack" shown and loaded.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.R
import com.elmelin.utility.models.Plan
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.packDurationNames
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.adapters.PlanAdapter
import app.adapters.StringListAdapter
import app.listeners.DTHPackClickListener
import app.listeners.DTHPlanSelectClickListener
import app.listeners.DthPlansHideProgressAction
import app.listeners.DTHPlansProgressConsumer
import app.listeners.DTHPlansSheetClickListener
import app.listeners.DthPlansErrorConsumer
import app.listeners.DthPlansResponseConsumer
import app.listeners.DthPlansShowSheetClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore

class DTHPlansActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Empty when the intent has no "Operator" extra, and that empty value is still sent by
     * loadPlans.
     */
    var operator: String = ""
    @JvmField var plans = arrayListOf<Plan>()
    /**
     * loadPlans reads this value at call time, so it must be set before each reload.
     */
    var packType: String = "Monthly Pack"
    lateinit var plansAdapter: PlanAdapter
    lateinit var packAdapter: StringListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth_plans)

        operator = intent?.getStringExtra("Operator").orEmpty()

        setThemeOnToolbar1(R.string.dth_plans)
        applyStatusBarTint(this)

        findViewById<TextInputLayout>(R.id.tilPack)
            .setInputTint(getPrimaryColor().darkenColor(0.2f))


        // Not focusable but clickable, so a tap reaches DTHPlansSheetClickListener and opens the
        // pack sheet.
        findViewById<AutoCompleteTextView>(R.id.etPack).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etPack).setClickable(true)

        val packSheet = BottomSheetDialog(this)
        val packSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        packSheet.setContentView(packSheetView)
        packAdapter = StringListAdapter(packDurationNames,
            DTHPackClickListener(this, packSheet)
        )
        with(packSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)) {
            layoutManager = LinearLayoutManager(this@DTHPlansActivity)
            adapter = packAdapter
        }


        findViewById<AutoCompleteTextView>(R.id.etPack)
            .setOnClickListener(
                DTHPlansSheetClickListener(packSheet)
            )
        findViewById<TextInputLayout>(R.id.tilPack)
            .setEndIconOnClickListener(
                DthPlansShowSheetClickListener(packSheet)
            )

        // plansAdapter is created around `plans`, and DTHPlanSelectClickListener is given this
        // activity for plan selection.
        plansAdapter = PlanAdapter(plans,
            DTHPlanSelectClickListener(this)
        )

        with(findViewById<RecyclerView>(R.id.rvList)) {
            layoutManager = LinearLayoutManager(this@DTHPlansActivity)
            adapter = plansAdapter
        }

        // Passing false as the filter argument sets the text without filtering the
        // AutoCompleteTextView's dropdown.
        findViewById<AutoCompleteTextView>(R.id.etPack).setText(packType, false)
        loadPlans()
    }

    /**
     * Each call starts a new request and adds another Disposable, and with no network it does
     * nothing and the list is left unchanged.
     */
    fun loadPlans() {

        if (isNetworkAvailable(this, true)) {
            with(ApiHolder.getApiService().lookupDthPlan(
                operator,
                packType,
                PreferencesStore.getUsername(),
                PreferencesStore.getPassword()
            )) {

                // The request runs on io and is observed on the main thread. Progress is shown on
                // subscribe and hidden in doFinally after either outcome.
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(DTHPlansProgressConsumer(this@DTHPlansActivity))
                    .doFinally(DthPlansHideProgressAction(this@DTHPlansActivity))
                    .subscribe(DthPlansResponseConsumer(this@DTHPlansActivity), DthPlansErrorConsumer(this@DTHPlansActivity))
                    .also { compositeDisposable.add(it) }
            }
        }
    }
}
