/*
 * Builds the screen for adding a new member or updating an existing one from a serialized
 * MemberReport. onCreate must first set the layout, then tint the inputs and turn the gender,
 * state, group and status fields into tap targets that open their own bottom-sheet lists. It then
 * adds watchers that clear input errors, and fills the form in update mode when the intent carries
 * a report. Finally it starts a groups request and a states request on the IO scheduler, delivers
 * their results on the main thread, and holds both subscriptions in the inherited
 * compositeDisposable.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KeyValueAdapter
import app.adapters.StringListAdapter
import app.listeners.AddMemberBottomSheetClickListener
import app.listeners.AddMemberBottomSheetStatusListener
import app.listeners.AddMemberErrorConsumer3
import app.listeners.AddMemberErrorConsumer4
import app.listeners.AddMemberGroupsConsumer
import app.listeners.AddMemberHideProgressAction
import app.listeners.AddMemberHideProgressAction2 as AddMemberHideRunnable
import app.listeners.AddMemberProgressConsumer
import app.listeners.AddMemberSaveClickListener
import app.listeners.AddMemberShowProgressListener
import app.listeners.AddMemberShowSheetClickListener
import app.listeners.AddMemberSuccessConsumer
import app.listeners.BottomSheetShowClickListener2
import app.listeners.GenderDialogClickListener
import app.listeners.GenderPickListener
import app.listeners.GenderSheetClickListener
import app.listeners.BottomSheetShowClickListener as GroupBottomSheetShowClickListener
import app.client.core.listeners.GroupSelectClickListener
import app.listeners.ShowDialogClickListener
import app.listeners.StateSelectClickListener
import app.listeners.StatusPickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.KeyValue
import com.elmelin.utility.models.MemberReport
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddMemberActivity : BaseActivity() {
    /**
     * Assigned only when the intent carries a MemberReport extra, so in add mode it stays
     * uninitialized and any read throws UninitializedPropertyAccessException; code reading it
     * should check isEdit first.
     */
    lateinit var memberReport: MemberReport

    /**
     * Both lists start empty and are handed to the state and group adapters during onCreate,
     * before either network request is started.
     */
    @JvmField var stateItems = ArrayList<KeyValue>()
    @JvmField var groupList = ArrayList<KeyValue>()
    @JvmField var firstName = ""
    @JvmField var lastName = ""
    @JvmField var childMemberId = ""
    @JvmField var mobile = ""
    @JvmField var email = ""
    @JvmField var gender = ""
    @JvmField var age = ""
    @JvmField var company = ""
    @JvmField var state = ""
    @JvmField var stateName = ""
    @JvmField var stateId = ""
    @JvmField var city = ""
    @JvmField var address = ""
    @JvmField var panNumber = ""
    @JvmField var nameOnPan = ""
    @JvmField var group = ""
    @JvmField var userId = ""
    @JvmField var password = ""
    @JvmField var status = ""
    /**
     * Becomes true only at the end of the update branch in onCreate, after every field has been
     * filled from memberReport; in add mode it stays false.
     */
    @JvmField var isEdit = false
    /**
     * Both are assigned in onCreate before either request is subscribed, so code reached from the
     * request callbacks sees them initialized.
     */
    lateinit var groupAdapter: KeyValueAdapter
    lateinit var stateAdapter: KeyValueAdapter

    companion object {
        const val UNSET_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById below looks up views in this layout, so this call has to come first;
        // before it the lookups return null and the chained calls would throw.
        setContentView(R.layout.activity_add_member)

        applyStatusBarTint(this)

        val tilFirstName = findViewById<TextInputLayout>(R.id.tilFirstName)
        // The same darkened primary colour is recomputed for each of the fifteen tinted layouts,
        // so changing the tint means changing every call; the child member id and status layouts
        // are not tinted here.
        tilFirstName.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilLastName = findViewById<TextInputLayout>(R.id.tilLastName)
        tilLastName.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilMobile = findViewById<TextInputLayout>(R.id.tilMobile)
        tilMobile.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilEmail = findViewById<TextInputLayout>(R.id.tilEmail)
        tilEmail.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilGender = findViewById<TextInputLayout>(R.id.tilGender)
        tilGender.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilAge = findViewById<TextInputLayout>(R.id.tilAge)
        tilAge.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilCompany = findViewById<TextInputLayout>(R.id.tilCompany)
        tilCompany.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilState = findViewById<TextInputLayout>(R.id.tilState)
        tilState.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilCity = findViewById<TextInputLayout>(R.id.tilCity)
        tilCity.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilAddress = findViewById<TextInputLayout>(R.id.tilAddress)
        tilAddress.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilPANNumber = findViewById<TextInputLayout>(R.id.tilPANNumber)
        tilPANNumber.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilNameOnPAN = findViewById<TextInputLayout>(R.id.tilNameOnPAN)
        tilNameOnPAN.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilGroup = findViewById<TextInputLayout>(R.id.tilGroup)
        tilGroup.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilUserId = findViewById<TextInputLayout>(R.id.tilUserId)
        tilUserId.setInputTint(getPrimaryColor().darkenColor(0.2f))

        val tilPassword = findViewById<TextInputLayout>(R.id.tilPassword)
        tilPassword.setInputTint(getPrimaryColor().darkenColor(0.2f))

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList =
            getPrimaryColorStateList()


        // With focus turned off, a tap on these four fields goes to the click listeners set below
        // instead of opening them for typing, so their text changes only through setText.
        findViewById<AutoCompleteTextView>(R.id.etGender).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etGender).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etState).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etState).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etGroup).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etGroup).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etStatus).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etStatus).isClickable = true



        //Setup Gender BottomSheet Dialog====================================================
        val sheetDialog = BottomSheetDialog(this)
        // Each of the four sheets inflates its own copy of bottom_sheet, so each gets a separate
        // RecyclerView; the null parent leaves the container to the dialog.
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        sheetDialog.setContentView(sheetView)

        // The same list instance goes to both the adapter and the pick listener, so both refer to
        // one list of strings.
        val genderArr = arrayListOf("Male", "Female")
        val genderAdapter =
            StringListAdapter(genderArr, GenderPickListener(this, genderArr, sheetDialog))

        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = genderAdapter
        // The field itself and the layout's end icon each get their own listener object, but both
        // are given the same sheetDialog.
        findViewById<AutoCompleteTextView>(R.id.etGender).setOnClickListener(
            GenderSheetClickListener(
                sheetDialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilGender).setEndIconOnClickListener(
            GenderDialogClickListener(
                sheetDialog
            )
        )


        //Setup State BottomSheet Dialog====================================================
        val stateSheetDialog = BottomSheetDialog(this)
        val stateSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        stateSheetDialog.setContentView(stateSheetView)
        // stateItems is still empty here, as nothing above has filled it.
        stateAdapter = KeyValueAdapter(
            stateItems,
            StateSelectClickListener(this, stateSheetDialog)
        )
        stateSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        stateSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = stateAdapter
        findViewById<AutoCompleteTextView>(R.id.etState).setOnClickListener(
            BottomSheetShowClickListener2(stateSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilState).setEndIconOnClickListener(
            AddMemberBottomSheetClickListener(stateSheetDialog)
        )


        //Setup Group BottomSheet Dialog====================================================
        val groupSheetDialog = BottomSheetDialog(this)
        val groupSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        groupSheetDialog.setContentView(groupSheetView)

        // groupList is empty at this point too, so the group sheet starts with no rows.
        groupAdapter = KeyValueAdapter(
            groupList,
            GroupSelectClickListener(this, groupSheetDialog)
        )
        groupSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        groupSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = groupAdapter
        findViewById<AutoCompleteTextView>(R.id.etGroup).setOnClickListener(
            GroupBottomSheetShowClickListener(
                groupSheetDialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilGroup).setEndIconOnClickListener(
            AddMemberShowSheetClickListener(
                groupSheetDialog
            )
        )

        //Setup Status BottomSheet Dialog====================================================
        val statusSheetDialog = BottomSheetDialog(this)
        val statusSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheetDialog.setContentView(statusSheetView)

        // As with gender, the adapter and the pick listener share one list instance of the two
        // status strings.
        val statusArr = arrayListOf("Activate", "Deactivate")
        val statusAdapter =
            StringListAdapter(statusArr, StatusPickListener(this, statusArr, statusSheetDialog))

        statusSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this)
        statusSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(
            ShowDialogClickListener(
                statusSheetDialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(
            AddMemberBottomSheetStatusListener(statusSheetDialog)
        )


        // Each watcher only turns the error off, and only when the text is non-empty; clearing a
        // field never turns an error back on. No watcher is attached to age, PAN number, name on
        // PAN, group, status or child member id.
        findViewById<TextInputEditText>(R.id.etFirstName).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilFirstName).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etLastName).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilLastName).isErrorEnabled = false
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

        // Watchers also fire on programmatic setText, so because they are attached before the
        // update-mode prefill, filling a field from memberReport runs its watcher too.
        findViewById<AutoCompleteTextView>(R.id.etGender).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilGender).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etCompany).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilCompany).isErrorEnabled = false
            }
        }

        findViewById<AutoCompleteTextView>(R.id.etState).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilState).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etCity).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilCity).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etAddress).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilAddress).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etUserId).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilUserId).isErrorEnabled = false
            }
        }

        findViewById<TextInputEditText>(R.id.etPassword).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilPassword).isErrorEnabled = false
            }
        }

        // The save listener receives the whole activity rather than any field values.
        findViewById<MaterialButton>(R.id.btnProceed)
            .setOnClickListener(AddMemberSaveClickListener(this))

        // The extra key is the fully qualified class name of MemberReport, so the caller must use
        // the same key. The cast throws ClassCastException if the extra under that key holds some
        // other Serializable type.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            memberReport =
                intent.getSerializableExtra(MemberReport::class.java.name) as MemberReport
            setThemeOnToolbar2("Update Member", findViewById<ConstraintLayout>(R.id.root))
            // The stored full name is split at its first space. The first token becomes the first
            // name and the rest, as stored, the last name: "A B C" fills "A" and "B C".
            // A name with a leading space gives an empty first name.
            findViewById<TextInputEditText>(R.id.etFirstName).setText(
                memberReport.name.split(" ", limit = 2).get(0)
            )
            findViewById<TextInputEditText>(R.id.etLastName).setText(
                memberReport.name.split(" ", limit = 2).getOrElse(1) { "" }
            )
            // memID fills the child member id field, which is then made non-typable further down,
            // so the shown id cannot be changed.
            findViewById<TextInputEditText>(R.id.etChildMemberId).setText(
                memberReport.memID
            )
            findViewById<TextInputEditText>(R.id.etMobile).setText(
                memberReport.mobile
            )
            findViewById<TextInputEditText>(R.id.etEmail).setText(
                memberReport.email
            )
            findViewById<AutoCompleteTextView>(R.id.etGender).setText(
                memberReport.gender
            )
            findViewById<TextInputEditText>(R.id.etAge).setText(
                memberReport.age
            )
            findViewById<TextInputEditText>(R.id.etCompany).setText(
                memberReport.company
            )
            findViewById<AutoCompleteTextView>(R.id.etState).setText(
                memberReport.state
            )
            findViewById<TextInputEditText>(R.id.etCity).setText(
                memberReport.city
            )
            findViewById<TextInputEditText>(R.id.etAddress).setText(
                memberReport.address1
            )
            findViewById<TextInputEditText>(R.id.etPANNumber).setText(
                memberReport.panNumber
            )
            findViewById<TextInputEditText>(R.id.etNameOnPAN).setText(
                memberReport.nameOnPANCard
            )
            findViewById<TextInputEditText>(R.id.etUserId).setText(
                memberReport.userId
            )
            findViewById<AutoCompleteTextView>(R.id.etStatus).setText(
                memberReport.status
            )
            // The password layout is hidden in update mode, so the password field is neither shown
            // nor filled from the report.
            hide(findViewById<TextInputLayout>(R.id.tilPassword))
            findViewById<MaterialButton>(R.id.btnProceed).text = getString(R.string.proceed_to_update)
            // Turning off focus while keeping the views clickable stops typing into the child
            // member id and mobile fields but still lets them receive taps.
            findViewById<TextInputEditText>(R.id.etChildMemberId).isFocusable = false
            findViewById<TextInputEditText>(R.id.etChildMemberId).isClickable = true

            findViewById<TextInputEditText>(R.id.etMobile).isFocusable = false
            findViewById<TextInputEditText>(R.id.etMobile).isClickable = true

            // card2 is shown only in update mode and carries read-only details from the report;
            // the date text comes from column1.
            show(findViewById<MaterialCardView>(R.id.card2))
            findViewById<TextView>(R.id.tvSponsorId).setText(memberReport.sponsorId)
            findViewById<TextView>(R.id.tvDate).setText(memberReport.column1)
            // R.string.balance is used as a format string, with minbal passed as its single
            // argument.
            findViewById<TextView>(R.id.tvMinimum).setText(
                getString(
                    R.string.balance,
                    memberReport.minbal
                )
            )
            findViewById<TextView>(R.id.tvCapping).setText(memberReport.capping)
            // Set last, so isEdit is true only once every update-mode field has been filled.
            isEdit = true
        } else {
            // In add mode the child member id and status layouts are hidden, so those fields keep
            // their empty text, and memberReport stays uninitialized.
            setThemeOnToolbar2("Add Member", findViewById<ConstraintLayout>(R.id.root))
            hide(findViewById<TextInputLayout>(R.id.tilChildMemberId))
            hide(findViewById<TextInputLayout>(R.id.tilStatus))
            findViewById<MaterialButton>(R.id.btnProceed).setText(getString(R.string.proceed_to_add))
        }


        // Connectivity is checked separately before each request; when the check fails that
        // request is skipped and nothing in this file retries it.
        if (isNetworkAvailable(this, true)) {
            // The stored username and password are passed with the groups call. The doOnSubscribe
            // hook runs when subscribe is called, and the doFinally hook runs after success, error
            // or disposal, on the main thread for the terminal events because it sits after
            // observeOn.
            val groupsRequest = ApiHolder.getApiService().getGroups(PreferencesStore.getUsername(), PreferencesStore.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AddMemberProgressConsumer(this))
                .doFinally(AddMemberHideProgressAction(this))
            // Lambda observer with success and error consumers, kept for disposal
            val groupsObserver = groupsRequest.subscribe(
                AddMemberGroupsConsumer(this),
                AddMemberErrorConsumer4(this),
            )
            // Adding the subscription to compositeDisposable lets the activity cancel the request
            // later, and cancelling also runs the doFinally hook.
            compositeDisposable.add(groupsObserver)
        }
        if (isNetworkAvailable(this, true)) {
            // The states call takes no credentials. It runs alongside the groups request with its
            // own pair of progress show and hide callbacks, so either request may finish first.
            val statesRequest = ApiHolder.getApiService().getStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AddMemberShowProgressListener(this))
                .doFinally(AddMemberHideRunnable(this))
            val statesObserver = statesRequest.subscribe(
                AddMemberSuccessConsumer(this),
                AddMemberErrorConsumer3(this),
            )
            // Stored in the same compositeDisposable as the groups subscription, so both can be
            // cancelled together.
            compositeDisposable.add(statesObserver)
        }
    }
}
