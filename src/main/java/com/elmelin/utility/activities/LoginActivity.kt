/*
 * Collects a user name, password and role, then sends them with the device's Android ID and roleId
 * to the login endpoint on an IO thread and handles the outcome on the main thread. onCreate wires
 * the buttons, the role bottom sheet and the error-clearing text watchers, then asks for camera
 * and fine location access in one launch. A fine-location grant starts the location tracker, and
 * onDestroy stops it. Most listeners receive the activity itself, and the public fields below hold
 * the login state shared between them. Permission results go to the tracker first and reach the
 * base class only when the tracker does not return true.
 */
package com.elmelin.utility.activities

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KeyValueAdapter as BottomSheetAdapter
import app.listeners.LocationUpdateHandler
import app.listeners.LoginClickListener2
import app.listeners.LoginErrorListener
import app.listeners.LoginForgotPasswordClickListener
import app.listeners.LoginHideProgressAction
import app.listeners.LoginProgressConsumer
import app.listeners.LoginRegisterClickListener
import app.listeners.LoginResponseHandler
import app.listeners.LoginRoleDialogOpener
import app.listeners.LoginRoleSheetOpener
import app.listeners.ResultSource
import app.listeners.RoleSelectListener
import app.location.tracker.LocationTracker
import app.location.tracker.config.LocationTrackerConfig
import app.location.tracker.impl.LocationTrackerImpl
import app.network.api.ApiHolder
import com.elmelin.utility.R
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.isNetworkAvailable
import com.elmelin.utility.utils.roleFilterOptions
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginActivity : BaseActivity() {
    /**
     * Passed unchanged as the last argument of the login call, so it is 0 unless something sets it
     * first.
     */
    var roleId = 0
    lateinit var view: View

    /**
     * Created with the activity and used in three places: started on a location grant, stopped in
     * onDestroy and consulted first for permission results.
     */
    val permissionHelper: LocationTracker = LocationTrackerImpl()

    @JvmField
    var username: String = ""
    @JvmField
    var password: String = ""
    @JvmField
    var role: String = ""
    /**
     * Filled on the first attemptLogin that has a network and kept afterwards, so retries reuse
     * the same ID without reading Settings again.
     */
    var deviceId: String = ""
    /**
     * The empty lambda default means that calling it before it is assigned does nothing.
     */
    @JvmField
    var onCompleteCallback: () -> Unit = {}
    /**
     * Starts at 0. Nothing in this file changes it.
     */
    @JvmField
    var retryCount = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Does nothing at all when isNetworkAvailable returns false. isRetry only reaches the progress
     * consumer that runs on subscribe.
     */
    fun attemptLogin(isRetry: Boolean) {
        if (isNetworkAvailable(this, true)) {
            if (deviceId.isEmpty()) {
                deviceId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }

            // The request runs on Schedulers.io() and its results arrive on the main thread.
            // doOnSubscribe runs before the request starts, and doFinally runs after success,
            // after error or on disposal, so the progress is hidden in every case.
            val disposable = ApiHolder.apiService.login(
                username,
                password,
                role,
                deviceId,
                roleId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoginProgressConsumer(isRetry, this))
                .doFinally(LoginHideProgressAction(this))
                .subscribe(LoginResponseHandler(this), LoginErrorListener(this))

            // Keeps the subscription in the activity's compositeDisposable so that it can be
            // disposed together with the others held there.
            compositeDisposable.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val root = findViewById<ConstraintLayout>(R.id.root)
        setThemeOnToolbar2("Login", root)

        applyStatusBarTint(this)
        // The three input layouts and the forgot and signup buttons share the primary colour
        // passed through darkenColor with 0.2f. The login button instead gets a fixed colour.
        findViewById<TextInputLayout>(R.id.tilUser)
            .setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilPass)
            .setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilRole)
            .setInputTint(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnLogin)
            .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#029fd5")))
        findViewById<MaterialButton>(R.id.btnForgot)
            .setBackgroundTintList(ColorStateList.valueOf(darkenColor(getPrimaryColor(), 0.2f)))
        findViewById<MaterialButton>(R.id.btnSignup)
            .setBackgroundTintList(ColorStateList.valueOf(darkenColor(getPrimaryColor(), 0.2f)))
        findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener(
            LoginClickListener2(this)
        )
        findViewById<MaterialButton>(R.id.btnForgot).setOnClickListener(
            LoginForgotPasswordClickListener(this)
        )
        findViewById<MaterialButton>(R.id.btnSignup).setOnClickListener(
            LoginRegisterClickListener(this)
        )

        // Not focusable but clickable, so a tap runs the click listener that opens the sheet and
        // does not bring up the keyboard.
        findViewById<AutoCompleteTextView>(R.id.etRole).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etRole).isClickable = true

        // Built once. The same dialog instance goes to the field opener, the end-icon opener and
        // RoleSelectListener.
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(sheetView)

        // The "Select" placeholder is dropped, so it is never offered at login. The same list goes
        // to the adapter and the listener, keeping positions aligned.
        val items = roleFilterOptions.drop(1).toList()

        val adapter = BottomSheetAdapter(
            items,
            RoleSelectListener(
                items,
                this,
                bottomSheetDialog
            )
        )

        // Shows the role list as a vertical list inside the sheet.
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@LoginActivity)
            this.adapter = adapter
        }
        findViewById<AutoCompleteTextView>(R.id.etRole).setOnClickListener(
            LoginRoleDialogOpener(
                bottomSheetDialog
            )
        )

        findViewById<TextInputLayout>(R.id.tilRole).setEndIconOnClickListener(
            LoginRoleSheetOpener(
                bottomSheetDialog
            )
        )


        // Each watcher clears its field's error once the text has at least one character. Emptying
        // the field again does not bring the error back.
        findViewById<TextInputEditText>(R.id.etUser).addAfterTextChangedListener { s ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilUser).setErrorEnabled(false)
            }
        }
        findViewById<TextInputEditText>(R.id.etPass).addAfterTextChangedListener { s ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilPass).setErrorEnabled(false)
            }
        }
        findViewById<AutoCompleteTextView>(R.id.etRole).addAfterTextChangedListener { s ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilRole).setErrorEnabled(false)
            }
        }

        // Both permissions are asked for together, but only the fine-location result is acted on
        // here. The camera result is ignored.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Location updates start once fine location access is granted
        permissionLauncher.callback = object : ResultSource.OnResultListener<Any> {
            override fun onResult(result: Any) {
                // The result is treated as a map from permission name to a granted flag. For
                // {CAMERA=false, ACCESS_FINE_LOCATION=true} the loop starts the tracker once, and
                // with fine location false nothing starts.
                val map = result as Map<*, *>
                for (entry in map.entries) {
                    // The && checks the key first, so the Boolean cast is applied only to the
                    // fine-location entry.
                    if (entry.key == Manifest.permission.ACCESS_FINE_LOCATION && entry.value as Boolean) {
                        // The tracker starts with a default-constructed config, and updates go to
                        // a LocationUpdateHandler bound to this activity.
                        val config = LocationTrackerConfig()
                        permissionHelper.start(
                            this@LoginActivity,
                            config,
                            LocationUpdateHandler(this@LoginActivity)
                        )
                    }
                }
            }
        }
        // Runs at the end of onCreate, after the callback is set, so the result always finds a
        // listener in place.
        permissionLauncher.launcher.launch(permissions, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates that have not yet brought a fix end with the screen.
        permissionHelper.stop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The tracker gets the first look at the result; a result that is not the tracker's
        // (anything but true) goes on to the default handling, which answers permissionLauncher.
        if (permissionHelper.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            ) != true
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
