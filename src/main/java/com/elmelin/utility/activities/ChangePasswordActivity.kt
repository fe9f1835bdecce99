/*
 * Shows a change-password screen with current, new and confirm fields, each tinted with the
 * primary color darkened by 0.2, and hands the proceed tap to ChangePasswordClickListener together
 * with this activity.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ChangePasswordClickListener
import com.elmelin.utility.R
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.colorPrimary
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.primaryColorStateList
import com.elmelin.utility.utils.setInputTint
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordActivity : BaseActivity() {

    /**
     * These are public and start empty, so code given this activity can read or set them; nothing
     * in this class writes them.
     */
    var currentPassword = ""
    var newPassword = ""

    /**
     * Each view is looked up lazily on first access, so none of them may be read before
     * setContentView in onCreate, or findViewById will not find it.
     */
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val tilCurPass: TextInputLayout by lazy { findViewById(R.id.tilCurPass) }
    private val tilNewPass: TextInputLayout by lazy { findViewById(R.id.tilNewPass) }
    private val tilConfPass: TextInputLayout by lazy { findViewById(R.id.tilConfPass) }
    private val etCurrentPassword: TextInputEditText by lazy { findViewById(R.id.etCurrentPassword) }
    private val etNewPass: TextInputEditText by lazy { findViewById(R.id.etNewPass) }
    private val etConfPass: TextInputEditText by lazy { findViewById(R.id.etConfPass) }
    private val btnProceed: MaterialButton by lazy { findViewById(R.id.btnProceed) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        setThemeOnToolbar2(getString(R.string.change_password), root)
        applyStatusBarTint()
        tilCurPass.setInputTint(darkenColor(colorPrimary, 0.2f))
        tilNewPass.setInputTint(darkenColor(colorPrimary, 0.2f))
        tilConfPass.setInputTint(darkenColor(colorPrimary, 0.2f))
        btnProceed.backgroundTintList = primaryColorStateList
        // Only non-empty text turns the error off. Emptying a field leaves isErrorEnabled as it
        // is, so these listeners clear errors but never raise them.
        etCurrentPassword.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilCurPass.isErrorEnabled = false
        }
        etNewPass.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilNewPass.isErrorEnabled = false
        }
        etConfPass.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilConfPass.isErrorEnabled = false
        }
        // The listener receives the activity itself, which gives it the public currentPassword and
        // newPassword fields.
        btnProceed.setOnClickListener(ChangePasswordClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
