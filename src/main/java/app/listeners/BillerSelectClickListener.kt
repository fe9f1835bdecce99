/*
 * Handles a tap on a biller row. The row's tag picks a biller name, which fills the biller field,
 * and the sheet closes. The matching category is stored on the activity. One text input is built
 * for each input parameter the category declares, with its own length limit, keyboard type, IME
 * action and validator, and each is added to the custom-views container.
 */
package app.listeners

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.setMaxLength
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BillerSelectClickListener(
    private val activity: BBPSActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag must be the Int index into billerNames; a null view or tag throws.
        val position = view?.tag as Int

        val selectedValue = activity.billerNames[position]
        activity.findViewById<AutoCompleteTextView>(R.id.etBillerName).setText(selectedValue)
        bottomSheet.dismiss()

        // Inputs from a previously chosen biller are removed before new ones are added.
        activity.findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()

        // single throws unless exactly one category has this biller name.
        activity.selectedCategory = activity.billerCategories.single { it.billerName == selectedValue }

        for ((i, item) in activity.selectedCategory.billerInputParams.withIndex()) {
            val view1 = LayoutInflater.from(activity).inflate(R.layout.text_input_layout, null) as TextInputLayout
            view1.setInputTint(getPrimaryColor().darkenColor(0.2f))
            view1.hint = item.paramName
            val etInput1 = view1.editText as TextInputEditText
            // maxLength is converted with toInt() before it caps the field's length.
            etInput1.setMaxLength(item.maxLength.toInt())
            // Only the exact string NUMERIC gets a number keyboard; any other dataType gets plain
            // text.
            etInput1.inputType =
                if (item.dataType == "NUMERIC") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            etInput1.maxLines = 1
            // The last parameter gets Done and the others get Next; with three parameters, indexes
            // 0 and 1 show Next and index 2 shows Done.
            etInput1.imeOptions =
                if (i == activity.selectedCategory.billerInputParams.size - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            etInput1.setSelection(etInput1.text?.length ?: 0)

            etInput1.addAfterTextChangedListener(BillerInputValidator(item, view1))

            activity.findViewById<LinearLayout>(R.id.llCustomViews).addView(view1)
        }
    }
}
