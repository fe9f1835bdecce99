/*
 * Turns the activity from its KYC status view into a fillable form when clicked. It reads the
 * activity's kycConfig for the instruction texts, the close-button label and the form description.
 * It parses that description from JSON into FormJsonItem entries and stores them in formJsonItems.
 * For each entry it inflates a row whose layout and input rules follow lblType, records a Request
 * keyed by the label at the entry's position in requests, and wires a validator or click listener
 * that is handed that same position. Finished rows go into llContainer, so entries, requests and
 * rows share one ordering.
 */
package app.listeners

import android.annotation.SuppressLint
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.DrawableEndClickListener
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import com.elmelin.utility.models.FormValue
import com.elmelin.utility.models.Request
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.setHtmlText
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.setMaxLength
import com.elmelin.utility.utils.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import java.util.ArrayList

class KycFormClickListener(private val activity: CreateFormActivity) : View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onClick(p0: View?) {
        activity.run {
            // The status card is hidden and the form section shown before any row is built, so the
            // form takes the place of the status.
            findViewById<MaterialCardView>(R.id.cvStatus).hide()
            findViewById<LinearLayout>(R.id.llForm).show()
            val tvTitle = findViewById<AppCompatTextView>(R.id.tvInstructionTitle)
            // Title and HTML body both come from kycConfig.kycAppData, so kycConfig must already
            // be loaded on the activity when the click arrives.
            tvTitle.text = kycConfig.kycAppData.kycFormInstructionHeaderText
            val tvText = findViewById<AppCompatTextView>(R.id.tvInstructionText)
            tvText.setHtmlText(kycConfig.kycAppData.kycFormInstructionHtml)
            // Touches on the title go through DrawableEndClickListener, which gets the same title
            // view and an InstructionToggleAction for this activity.
            findViewById<AppCompatTextView>(R.id.tvInstructionTitle)
                .setOnTouchListener(DrawableEndClickListener(findViewById(R.id.tvInstructionTitle), InstructionToggleAction(this)))

            // Policy value 1 gives a deferral label and 2 an exit label; any other value leaves
            // the button text as the layout set it.
            when(kycConfig.kycPolicy.kycPolicyVal){
                1 -> {
                    findViewById<MaterialButton>(R.id.btnClose).text = "I will do it later"
                }
                2 -> {
                    findViewById<MaterialButton>(R.id.btnClose).text = "Exit App"
                }
            }

            // formContentJson holds a JSON array of field descriptions; FormItemListToken supplies
            // the full list type so Gson builds FormJsonItem objects rather than generic maps.
            val jsonString = kycConfig.userKyc.formContentJson
            val jsonList: ArrayList<FormJsonItem> =
                Gson().fromJson(jsonString, FormItemListToken().type)

            // The parsed list is kept on the activity, where its entries line up by position with
            // the requests and rows built below.
            formJsonItems = jsonList

            // lblType picks the row: 1 single-line text, 3 multi-line text, 2 file attach, 4
            // dropdown, 5 digits-only number; any other type adds neither a row nor a request.
            jsonList.forEachIndexed { index, formJsonItem ->
                when (formJsonItem.lblType) {
                    1 -> {
                        // The request key is the label with each space turned into an underscore,
                        // e.g. "Account Holder Name" becomes "Account_Holder_Name"; other
                        // characters are kept.
                        val key = formJsonItem.lblName.replace(" ", "_")
                        val formValue = FormValue(lblName = key, lblType = formJsonItem.lblType)
                        // add(index, …) inserts at the entry's position and needs requests to
                        // already hold at least index entries, so it relies on each earlier entry
                        // having added one; the row's validator or listener is given the same
                        // index.
                        requests.add(index, Request(key, formValue))
                        val view = ConstraintLayout.inflate(
                            this, R.layout.layout_dynamic_edittext, null
                        ) as ConstraintLayout
                        val tilEditText = view.findViewById<TextInputLayout>(R.id.tilEditText)
                        // Every text and dropdown row is tinted with the primary color darkened by
                        // a factor of 0.2.
                        tilEditText.setInputTint(getPrimaryColor().darkenColor(0.2f))
                        tilEditText.hint = formJsonItem.lblName
                        val editText = tilEditText.editText as TextInputEditText

                        // An empty lblMaxChar means no length cap; a non-empty value must parse as
                        // an integer, or toInt throws NumberFormatException.
                        if (formJsonItem.lblMaxChar.isNotEmpty()) {
                            editText.setMaxLength(formJsonItem.lblMaxChar.toInt())
                        }

                        editText.inputType = InputType.TYPE_CLASS_TEXT
                        editText.maxLines = 1
                        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                        // Puts the cursor after any existing text, or at 0 when the text is empty
                        // or null.
                        editText.setSelection(editText.text?.length ?: 0)
                        // Registered as an after-text-changed listener, the validator runs on
                        // every edit with this entry, its layout, the activity and the entry's
                        // index.
                        val formFieldValidator = FormFieldValidatorCopy(formJsonItem, tilEditText, this, index)
                        editText.addAfterTextChangedListener(formFieldValidator)

                        val formItemInfo =
                            view.findViewById<MaterialTextView>(R.id.tvInfoEditText)
                        formItemInfo.text = formJsonItem.lblInfo
                        // Rows are appended in the order the entries appear in the JSON.
                        findViewById<LinearLayoutCompat>(R.id.llContainer).addView(view)
                    }
                    3 -> {
                        val key = formJsonItem.lblName.replace(" ", "_")
                        val formValue = FormValue(lblName = key, lblType = formJsonItem.lblType)
                        requests.add(index, Request(key, formValue))
                        val view = ConstraintLayout.inflate(
                            this, R.layout.layout_dynamic_edittext, null
                        ) as ConstraintLayout
                        val tilEditText = view.findViewById<TextInputLayout>(R.id.tilEditText)
                        tilEditText.setInputTint(getPrimaryColor().darkenColor(0.2f))
                        tilEditText.hint = formJsonItem.lblName
                        val editText =
                            tilEditText.editText as TextInputEditText

                        if (formJsonItem.lblMaxChar.isNotEmpty()) {
                            editText.setMaxLength(formJsonItem.lblMaxChar.toInt())
                        }

                        // The multi-line flag lets the keyboard insert line breaks, and minLines
                        // makes the field start at least three lines tall.
                        editText.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                        editText.minLines = 3
                        editText.setSelection(editText.findViewById<TextInputEditText>(R.id.editText).text?.length ?: 0)
                        val multiLineEditTextValidator =
                            FormFieldValidator(formJsonItem, tilEditText, this, index)
                        editText.addAfterTextChangedListener(multiLineEditTextValidator)

                        val formItemInfo =
                            view.findViewById<MaterialTextView>(R.id.tvInfoEditText)
                        formItemInfo.text = formJsonItem.lblInfo
                        findViewById<LinearLayoutCompat>(R.id.llContainer).addView(view)
                    }
                    2 -> {
                        val key = formJsonItem.lblName.replace(" ", "_")
                        val formValue = FormValue(lblName = key, lblType = formJsonItem.lblType)
                        requests.add(index, Request(key, formValue))
                        val view =
                            ConstraintLayout.inflate(
                                this,
                                R.layout.layout_dynamic_file_picker,
                                null
                            ) as ConstraintLayout
                        val tvTitle = view.findViewById<MaterialTextView>(R.id.lblTitle)
                        tvTitle.text = formJsonItem.lblName
                        val btnSelect = view.findViewById<MaterialButton>(R.id.btnSelect)
                        // This row has no text input; FileAttachClickListener receives the entry,
                        // activity, index and the inflated row itself.
                        btnSelect.setOnClickListener(
                            FileAttachClickListener(
                                formJsonItem,
                                this,
                                index,
                                view
                            )
                        )
                        val formItemInfo =
                            view.findViewById<MaterialTextView>(R.id.tvInfo)
                        formItemInfo.text = formJsonItem.lblInfo
                        findViewById<LinearLayoutCompat>(R.id.llContainer).addView(view)
                    }
                    4 -> {
                        val key = formJsonItem.lblName.replace(" ", "_")
                        val formValue = FormValue(lblName = key, lblType = formJsonItem.lblType)
                        requests.add(index, Request(key, formValue))
                        val view =
                            ConstraintLayout.inflate(
                                this,
                                R.layout.layout_dynamic_dropdown,
                                null
                            ) as ConstraintLayout
                        val tilAutoComplete =
                            view.findViewById<TextInputLayout>(R.id.tilAutoComplete)
                        tilAutoComplete.setInputTint(getPrimaryColor().darkenColor(0.2f))
                        tilAutoComplete.hint = formJsonItem.lblName
                        val dropdownText =
                            "Choose your option"

                        // An item list with no commas yields one element.
                        val items = ArrayList(formJsonItem.lblListItems.split(","))
                        // The first parsed entry is overwritten by the prompt, e.g.
                        // "Select,Gold,Silver" becomes ["Choose your option", "Gold", "Silver"].
                        items[0] = dropdownText

                        // The end icon and a tap on the text field get separate listeners built
                        // from the same items, prompt, entry and index.
                        val optionClickListener = FormOptionClickListener(this, items, tilAutoComplete, dropdownText, formJsonItem, index)

                        val autoCompleteTextView = tilAutoComplete.findViewById<AutoCompleteTextView>(R.id.autoComplete)
                        autoCompleteTextView.setOnClickListener(
                            CreateFormOptionClickListener(
                                this,
                                items,
                                tilAutoComplete,
                                dropdownText,
                                formJsonItem,
                                index
                            )
                        )
                        tilAutoComplete.setEndIconOnClickListener(optionClickListener)
                        val formItemInfo =
                            view.findViewById<MaterialTextView>(R.id.tvInfoAutoComplete)
                        formItemInfo.text = formJsonItem.lblInfo
                        findViewById<LinearLayoutCompat>(R.id.llContainer).addView(view)
                    }
                    5 -> {
                        val key = formJsonItem.lblName.replace(" ", "_")
                        val formValue = FormValue(lblName = key, lblType = formJsonItem.lblType)
                        requests.add(index, Request(key, formValue))
                        val view =
                            ConstraintLayout.inflate(
                                this,
                                R.layout.layout_dynamic_edittext,
                                null
                            ) as ConstraintLayout
                        val tilEditText = view.findViewById<TextInputLayout>(R.id.tilEditText)
                        tilEditText.setInputTint(getPrimaryColor().darkenColor(0.2f))
                        tilEditText.hint = formJsonItem.lblName
                        val editText =
                            tilEditText.editText as TextInputEditText

                        if (formJsonItem.lblMaxChar.isNotEmpty()) {
                            editText.setMaxLength(formJsonItem.lblMaxChar.toInt())
                        }

                        // A numeric input type plus a DigitsKeyListener limited to 0–9 keep signs,
                        // decimal points and separators from being typed.
                        editText.inputType = InputType.TYPE_CLASS_NUMBER
                        editText.maxLines = 1
                        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                        editText.setSelection(editText.text?.length ?: 0)
                        val formTextValidator = FormFieldValidator(formJsonItem, tilEditText, this, index)
                        editText.addAfterTextChangedListener(formTextValidator)
                        editText.keyListener =
                            DigitsKeyListener.getInstance("0123456789")
                        val formItemInfo =
                            view.findViewById<MaterialTextView>(R.id.tvInfoEditText)
                        formItemInfo.text = formJsonItem.lblInfo
                        findViewById<LinearLayoutCompat>(R.id.llContainer).addView(view)
                    }
                }
            }
        }
    }
}
