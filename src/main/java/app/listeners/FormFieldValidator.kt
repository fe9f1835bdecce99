/*
 * Validates a form text field on each call. The text is checked against the field's optional regex
 * and minimum length. Only text that passes is written to activity.requests[position]; failing or
 * empty text only changes the error shown on the input layout.
 */
package app.listeners

import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import com.elmelin.utility.utils.matchesRegex
import com.google.android.material.textfield.TextInputLayout

class FormFieldValidator(private val formItem: FormJsonItem, private val inputLayout: TextInputLayout, private val activity: CreateFormActivity,
                         private val position:Int) : (String) -> Unit {

    override operator fun invoke(txt:String) {
        val matchRegex = when {
            formItem.lblRegex.isEmpty() -> true
            else -> matchesRegex(txt, formItem.lblRegex)
        }
        // An empty lblMinChar means no minimum. A non-numeric value throws NumberFormatException.
        val minLength = if (formItem.lblMinChar.isNotEmpty()) formItem.lblMinChar.toInt() else 0
        when {
            // Empty text shows the error only for fields with lblImp == 1, and it leaves the
            // stored value as it was.
            txt.isEmpty() -> {
                if (formItem.lblImp == 1) inputLayout.error = formItem.lblErrorMsg
            }

            // Example: with lblMinChar "3" and no regex, "ab" shows the error and "abc" is stored.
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
