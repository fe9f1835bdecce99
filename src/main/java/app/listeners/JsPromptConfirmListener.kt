/*
 * Handles the confirm button of a JavaScript prompt dialog. It hides the keyboard, passes the
 * etInput text to the page through the JsPromptResult, and then has the hosting activity close the
 * dialog.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsPromptResult
import com.elmelin.utility.R
import com.elmelin.utility.activities.WAppsActivity
import com.elmelin.utility.activities.WebActivity
import com.google.android.material.textfield.TextInputEditText

class JsPromptConfirmListener(private val activity: Context, private val view: View, private val promptResult: JsPromptResult?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //hide keyboard
        // HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etInput).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // A null prompt result skips the confirm, but the dialog is still closed.
        promptResult?.confirm(view.findViewById<TextInputEditText>(R.id.etInput).text.toString())
        // Closes the prompt dialog of whichever web screen showed it.
        if (activity is WebActivity) activity.dismissDialogAction() else (activity as WAppsActivity).pendingDismiss()
    }
}
