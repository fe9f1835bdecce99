/*
 * Called with the value chosen in a form's autocomplete field. It shows that value and treats the
 * default placeholder as "0". A required field left at "0" gets its error message. Otherwise the
 * error is cleared and the value is written to the matching request.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import com.google.android.material.textfield.TextInputLayout

class FormAutoCompleteLambda(private val layout:TextInputLayout,private val defaultValue:String,private val item:FormJsonItem,private val activity:CreateFormActivity, private val index:Int) : Function1<String, Unit> {
    override fun invoke(value: String) {
        val v = layout.findViewById<AutoCompleteTextView>(R.id.autoComplete)
        var it = value
        v.setText(it)
        // Picking the placeholder text is stored and checked the same as "0".
        if(it==defaultValue){
            it="0"
        }
        // When this error path is taken, the request keeps whatever value it held before.
        if(item.lblImp==1 && it=="0"){
            layout.findViewById<TextInputLayout>(R.id.tilAutoComplete).error=item.lblErrorMsg
        }else{
            layout.findViewById<TextInputLayout>(R.id.tilAutoComplete).isErrorEnabled=false
            activity.requests[index].formValue.lblValue=it
        }
    }
}
