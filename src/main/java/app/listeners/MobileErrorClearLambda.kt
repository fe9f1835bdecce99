/*
 * Clears the tilMobile field's error inside the given view once the typed text is non-empty. Empty
 * text leaves any error as it is.
 */
package app.listeners

import android.view.View
import com.elmelin.utility.R
import com.google.android.material.textfield.TextInputLayout

class MobileErrorClearLambda(private val view:View) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.isNotEmpty()) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).isErrorEnabled = false
        }
    }
}
