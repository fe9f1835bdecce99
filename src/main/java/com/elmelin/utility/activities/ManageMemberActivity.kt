/*
 * Lets the user filter a member report by child member id, mobile, user id and role, and lists the
 * results. Text listeners copy each field into the matching property as it changes, and
 * searchMembers sends those four properties to ApiHolder.apiService.getMemberReport, so a search
 * uses the latest typed values. The role is picked from a bottom sheet whose options depend on
 * PreferencesStore.role. The members list is handed to MemberAdapter once in onCreate, and a
 * successful return from request 101 reruns the search.
 */
package com.elmelin.utility.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KeyValueAdapter
import app.adapters.MemberAdapter
import app.listeners.ManageMemberClickListener
import app.listeners.ManageMemberSearchClickListener
import app.listeners.ManageMemberErrorHandler
import app.listeners.ManageMemberHideProgressTask as ManageMemberHideRunnable
import app.listeners.ManageMemberProgressConsumer
import app.listeners.ManageMemberResponseConsumer
import app.listeners.ManageMemberRoleClickListener
import app.listeners.RoleSelectListener2
import app.listeners.RoleSheetClickListener
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.MemberReport
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.roleFilterOptions
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManageMemberActivity : BaseActivity() {
    /**
     * Filter values sent to getMemberReport; each starts empty, and the three text-backed ones are
     * overwritten on every text change, including back to empty when a field is cleared.
     */
    var childMemberId = ""
    var mobile = ""
    var userId = ""
    var role = ""
    @JvmField var members: ArrayList<MemberReport> = arrayListOf()

    lateinit var memberAdapter: MemberAdapter

    companion object {
        const val NO_ID = 0
    }

    /**
     * Does nothing without network. The report call runs on the io scheduler and delivers on the
     * main thread; the progress consumer runs on subscription, the hide task runs after success,
     * error or disposal, and the response or error handler receives the outcome. Adding it to
     * compositeDisposable ties its lifetime to that container.
     */
    fun searchMembers() {
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiHolder.apiService.getMemberReport(
                childMemberId,
                mobile,
                userId,
                role
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ManageMemberProgressConsumer(this))
                .doFinally(ManageMemberHideRunnable(this))
                .subscribe(
                    ManageMemberResponseConsumer(this),
                    ManageMemberErrorHandler(this)
                )
        )
    }

    var onComplete: (() -> Unit) = {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK for request code 101 triggers a refresh, reusing whatever filters are
        // currently stored; every other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            searchMembers()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_member)
        setThemeOnToolbar1(R.string.manage_member)
        applyStatusBarTint()

        // Each input layout is tinted with the primary color darkened by factor 0.2f.
        setInputTint(findViewById(R.id.tilChildMemberId), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilMobile), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilUserId), darkenColor(getPrimaryColor(), 0.2f))
        setInputTint(findViewById(R.id.tilRole), darkenColor(getPrimaryColor(), 0.2f))

        findViewById<MaterialButton>(R.id.btnSearch).apply {
            backgroundTintList = getPrimaryColorStateList()
        }

        // The property is read back from the view rather than from the listener argument; an empty
        // value still clears the property but leaves any shown error in place.
        findViewById<TextInputEditText>(R.id.etChildMemberId).addAfterTextChangedListener {
            childMemberId = findViewById<TextInputEditText>(R.id.etChildMemberId).getText().toString()
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilChildMemberId).setErrorEnabled(false)
            }
        }
        findViewById<TextInputEditText>(R.id.etMobile).addAfterTextChangedListener {
            mobile = findViewById<TextInputEditText>(R.id.etMobile).getText().toString()
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilMobile).setErrorEnabled(false)
            }
        }
        findViewById<TextInputEditText>(R.id.etUserId).addAfterTextChangedListener {
            userId = findViewById<TextInputEditText>(R.id.etUserId).getText().toString()
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilUserId).setErrorEnabled(false)
            }
        }

        // Not focusable, so no keyboard appears; a tap goes to the click listener set below, which
        // opens the role sheet it is given.
        findViewById<AutoCompleteTextView>(R.id.etRole).apply {
            isFocusable = false
            isClickable = true
        }

        // One sheet is built here and shared by the field tap and the end icon, so both show the
        // same role list.
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheetView)

        // Example: with role "1" the sheet offers the first three entries of roleFilterOptions,
        // with "2" the first two, and with any other value all of them; take returns the whole
        // list if it is shorter than asked.
        val roleOptions = when (PreferencesStore.role) {
            "1" -> roleFilterOptions.take(3).toList()
            "2" -> roleFilterOptions.take(2).toList()
            else -> roleFilterOptions
        }

        val roleListAdapter = KeyValueAdapter(
            roleOptions,
            RoleSelectListener2(roleOptions, this, bottomSheetDialog)
        )
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@ManageMemberActivity)
            adapter = roleListAdapter
        }

        findViewById<AutoCompleteTextView>(R.id.etRole).setOnClickListener(
            RoleSheetClickListener(bottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilRole).setEndIconOnClickListener(
            ManageMemberRoleClickListener(bottomSheetDialog)
        )

        // The adapter is built over the members list, and item clicks go to
        // ManageMemberClickListener, which receives the activity.
        memberAdapter = MemberAdapter(
            members,
            ManageMemberClickListener(this)
        )

        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(this@ManageMemberActivity)
            adapter = memberAdapter
        }

        findViewById<MaterialButton>(R.id.btnSearch).apply {
            setOnClickListener(ManageMemberSearchClickListener(this@ManageMemberActivity))
        }
    }
}
