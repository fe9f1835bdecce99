/*
 * Handles a value picked from the form's drop-down: it shows the value, treats the initial value
 * as "0" (nothing chosen) and either flags a required field or stores the value in the activity's
 * request at this handler's index.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import com.google.android.material.textfield.TextInputLayout

class AutoCompleteValueHandler(
    val layout: TextInputLayout,
    val initialValue: String,
    val item: FormJsonItem,
    val activity: CreateFormActivity,
    val index: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        val selected = layout.findViewById<AutoCompleteTextView>(R.id.autoComplete)
        selected.setText(value)

        var valueToSet = value
        // Example: with initialValue "Select", picking "Select" turns into "0", while "Gold" is
        // kept as it is.
        if (valueToSet == initialValue) {
            valueToSet = "0"
        }

        // Only a required item (lblImp 1) left at "0" gets the error, and in that case the stored
        // request value is not changed.
        if (item.lblImp == 1 && valueToSet == "0") {
            layout.findViewById<TextInputLayout>(R.id.tilAutoComplete).error =
                item.lblErrorMsg
        } else {
            layout.findViewById<TextInputLayout>(R.id.tilAutoComplete).isErrorEnabled = false
            activity.requests[index].formValue.lblValue = valueToSet
        }
    }
}
