/*
 * Applies the same checks as FormFieldValidator to a form text field: an optional regex and a
 * minimum length from lblMinChar. Text that passes clears the error and is stored in
 * activity.requests[position]. Failing text sets lblErrorMsg on the layout and does not clear a
 * value stored earlier.
 */
package app.listeners

import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import com.elmelin.utility.utils.matchesRegex
import com.google.android.material.textfield.TextInputLayout

/**
 * handles edit text validation for text items
 * */

class FormFieldValidatorCopy(private val formItem: FormJsonItem, private val inputLayout: TextInputLayout, private val activity: CreateFormActivity,
                             private val position:Int) : (String) -> Unit {

    override operator fun invoke(txt:String) {
        val matchRegex = when {
            formItem.lblRegex.isEmpty() -> true
            else -> matchesRegex(txt, formItem.lblRegex)
        }
        // A blank lblMinChar gives a minimum of 0; text that is not a number makes toInt() throw.
        val minLength = if (formItem.lblMinChar.isNotEmpty()) formItem.lblMinChar.toInt() else 0
        when {
            txt.isEmpty() -> {
                // An empty optional field (lblImp other than 1) gets no error and nothing is
                // stored.
                if (formItem.lblImp == 1) inputLayout.error = formItem.lblErrorMsg
            }

            txt.length >= minLength && matchRegex -> {
                inputLayout.isErrorEnabled = false
                activity.requests[position].formValue.lblValue = txt
            }

            else -> {
                inputLayout.error = formItem.lblErrorMsg
            }
        }
    }
}
