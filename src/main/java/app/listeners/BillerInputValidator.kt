/*
 * Checks biller input text against the parameter's minimum length, then shows the error on its
 * TextInputLayout or clears it.
 */
package app.listeners

import com.elmelin.utility.models.BillerInputParam
import com.google.android.material.textfield.TextInputLayout

class BillerInputValidator(private val param: BillerInputParam, private val layout: TextInputLayout) : (Any?) -> Unit {


    override fun invoke(text: Any?) {
        val s = text as String
        // With minLength 4, "abc" has length 3, so the error shows; an empty string always fails.
        if (s.isEmpty() || s.length < param.minLength.toInt()) {
            layout.error = "Should be between ${param.minLength}-${param.maxLength} character:  ${s.length}"
        } else {
            layout.isErrorEnabled = false
        }
    }
}
