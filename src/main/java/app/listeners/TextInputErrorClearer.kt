/*
 * Text-change callback that turns off the layout's error display once the text is non-empty; empty
 * text leaves the error as it was.
 */
package app.listeners

import com.google.android.material.textfield.TextInputLayout

class TextInputErrorClearer(private val inputLayout: TextInputLayout) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            inputLayout.isErrorEnabled = false
        }
    }
}
