/*
 * Sets up a domain-entry screen: onCreate inflates the layout, and initView wires a back button, a
 * submit button and a watcher that clears the input error, and gives two floating action buttons
 * one darkened grey tint. Back and submit behavior sits in listener objects built with this
 * activity, and the public domain field lives on the activity.
 */
package com.elmelin.utility.activities

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.listeners.DomainCloseClickListener
import app.listeners.DomainSubmitClickListener
import com.elmelin.utility.R
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class DomainActivity : BaseActivity() {

    //region ==================== Properties ====================

    @JvmField
    var domain: String = ""

    //endregion

    //region ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domain)
        // initView must follow setContentView, because every findViewById inside it looks up views
        // of the layout set just above.
        initView()
    }

    //endregion

    //region ==================== UI Setup ====================

    private fun initView() {
        // Back button
        findViewById<AppCompatImageView>(R.id.ivBack)
            .setOnClickListener(DomainCloseClickListener(this))

        // Tint FABs with darkened grey
        applyDisabledFabTint()

        // Submit domain
        findViewById<FloatingActionButton>(R.id.fabDomain)
            .setOnClickListener(DomainSubmitClickListener(this))

        // Clear error on text change
        findViewById<TextInputEditText>(R.id.etDomain).addAfterTextChangedListener {
            // Only non-empty text clears the error. Typing "a" turns the error off, while deleting
            // back to "" leaves the error state as it was.
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilDomain).isErrorEnabled = false
            }
        }
    }

    /**
     * ColorStateList.valueOf gives one color for every view state, so both buttons look the same
     * whether pressed or not. The tint does not change isEnabled, and fabDomain is still given its
     * submit listener after this call.
     */
    private fun applyDisabledFabTint() {
        val disabledColor = darkenColor(ContextCompat.getColor(this, R.color.colorGrey), 0.3f)
        findViewById<FloatingActionButton>(R.id.fabWWW).backgroundTintList =
            ColorStateList.valueOf(disabledColor)
        findViewById<FloatingActionButton>(R.id.fabDomain).backgroundTintList =
            ColorStateList.valueOf(disabledColor)
    }

    //endregion

    companion object {
        const val DEFAULT_CODE = 0
    }
}
