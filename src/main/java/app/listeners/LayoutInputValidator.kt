/*
 * Checks that layout input text is non-empty and at most inputLength characters, then sets or
 * clears the TextInputLayout error.
 */
package app.listeners

import com.elmelin.utility.models.LayoutConfig
import com.google.android.material.textfield.TextInputLayout

class LayoutInputValidator(private val config: LayoutConfig, private val layout: TextInputLayout) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        val s = text as String
        // With inputLength 10, an 11-character text or an empty one shows the error.
        if (s.isEmpty() || s.length > config.inputLength.toInt()) {
            layout.error = "Should be between 0-${config.inputLength} character:  ${s.length}"
        } else {
            layout.isErrorEnabled = false
        }
    }
}
