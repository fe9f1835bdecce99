/*
 * Shows a help screen with a query field and buttons to call or email support, tinted from stored
 * theme colors. The call button works only when PreferencesStore.supportNo is exactly 10
 * characters long. HelpCallClickListener and SupportEmailClickListener each receive this activity,
 * and onPermissionGranted places the call.
 */
package com.elmelin.utility.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.HelpCallClickListener
import app.listeners.SupportEmailClickListener
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.utils.afterTextChanged
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.getColorStateList
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class HelpActivity : BaseActivity() {

    companion object {
        const val NO_VALUE = 0
    }

    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val fabCS: FloatingActionButton by lazy { findViewById(R.id.fabCS) }
    private val tvOR: TextView by lazy { findViewById(R.id.tvOR) }
    private val tilQuery: TextInputLayout by lazy { findViewById(R.id.tilQuery) }
    private val etQuery: TextInputEditText by lazy { findViewById(R.id.etQuery) }
    private val btnCall: MaterialButton by lazy { findViewById(R.id.btnCall) }
    private val btnEmail: MaterialButton by lazy { findViewById(R.id.btnEmail) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        setThemeOnToolbar2("Help", root)
        applyStatusBarTint(this)
        fabCS.backgroundTintList = getPrimaryColorStateList()
        tvOR.backgroundTintList = getPrimaryColorStateList()
        // Color.parseColor throws IllegalArgumentException when bodyColor is not a color string it
        // recognises, such as #RRGGBB.
        tilQuery.setInputTint(Color.parseColor(PreferencesStore.bodyColor))
        btnCall.backgroundTintList = getPrimaryColorStateList()
        btnEmail.backgroundTintList = getPrimaryColorStateList()
        // This runs after the primary tint above, so it overrides it; an empty, 9-digit or
        // 11-digit number all disable the button and turn it grey.
        if (PreferencesStore.supportNo.isEmpty() || PreferencesStore.supportNo.length != 10) {
            btnCall.isEnabled = false
            btnCall.backgroundTintList = getColorStateList(this, R.color.colorGrey2)
        }
        etQuery.afterTextChanged { if (it.isNotEmpty()) tilQuery.isErrorEnabled = false }
        btnCall.setOnClickListener(HelpCallClickListener(this))
        btnEmail.setOnClickListener(SupportEmailClickListener(this))
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer and needs the CALL_PHONE
     * permission; the lint check is suppressed because no permission check appears in this method.
     * The length check repeats the one in onCreate, so nothing is dialled for a number that is not
     * exactly 10 characters.
     */
    @SuppressLint("MissingPermission") override fun onPermissionGranted() {
        super.onPermissionGranted()
        if (PreferencesStore.supportNo.length == 10) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:${PreferencesStore.supportNo}")
            startActivity(callIntent)
        }
    }
}
