/*
 * Consumes the operator-config response and builds the operator screen from it. Status 1 parses
 * dataList into an OperatorConfig kept on the activity. That config fills, in order: the slider
 * image list (optionLabels), a read-only product description, the locked fixed amount, the dynamic
 * input fields from parameterJSON, the email and mobile field visibility, the file-picker rows
 * from filesJSON, and the image slider. Any other status shows the response message in an alert.
 */
package app.listeners

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.elmelin.utility.R
import com.elmelin.utility.activities.OperatorActivity
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.models.FilesConfig
import com.elmelin.utility.models.LayoutConfig
import com.elmelin.utility.models.OperatorConfig
import com.elmelin.utility.utils.addAfterTextChangedListener
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getPrimaryColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.setHtmlText
import com.elmelin.utility.utils.setInputTint
import com.elmelin.utility.utils.setMaxLength
import com.elmelin.utility.utils.show2
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.animations.DescriptionAnimation
import com.glide.slider.library.slidertypes.DefaultSliderView
import com.glide.slider.library.indicators.PagerIndicator
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class OperatorConfigLoader(
    val activity: OperatorActivity
) : Consumer<BaseResponse> {

    override fun accept(value: BaseResponse) {
        // Status 1 is the only success case; any other value goes to the alert.
        if (value.status == 1) {
            activity.operatorConfig = Gson().fromJson(
                value.dataList.asJsonObject.toString(),
                OperatorConfig::class.java
            )

            activity.operatorConfig?.apply {
                val imagesPath = imagesPath
                if (imagesPath != null) {
                    // With '#', the list is replaced, so "a.jpg#b.jpg" gives ["a.jpg", "b.jpg"].
                    // Without '#', the single path is appended to whatever optionLabels already
                    // holds.
                    if (imagesPath.contains("#")) {
                        activity.optionLabels = imagesPath.split("#") as ArrayList<String>
                    } else {
                        activity.optionLabels.add(imagesPath)
                    }
                }

                // A placeholder image is added when no paths arrive, so the slider always gets at
                // least one slide.
                if (activity.optionLabels.isEmpty()) {
                    activity.optionLabels.add("http://portal.vendor.example//Retailer/vas/slider/images/no-image-available.jpg")
                }

                // The description field is display-only: it cannot be focused or clicked.
                activity.findViewById<TextInputEditText>(R.id.etProductInfo).apply {
                    isFocusable = false
                    isClickable = false
                    isFocusableInTouchMode = false
                }

                // The description is rendered as HTML, and LinkMovementMethod makes the links in
                // it tappable.
                if (oPDescription.isNotEmpty()) {
                    setHtmlText(
                        activity.findViewById<TextInputEditText>(R.id.etProductInfo),
                        oPDescription
                    )
                    activity.findViewById<TextInputEditText>(R.id.etProductInfo)
                        .movementMethod = LinkMovementMethod.getInstance()
                } else {
                    activity.findViewById<TextInputEditText>(R.id.etProductInfo)
                        .setText("Product description not available")
                }

                // Amount type 2 writes the fixed amount into both the amount and final amount
                // fields and locks the amount field; other types leave it editable here.
                if (operatorAmountType == 2) {
                    activity.findViewById<TextInputEditText>(R.id.etAmount)
                        .setText(fixedAmount.toString())
                    activity.findViewById<TextInputEditText>(R.id.etFinalAmount)
                        .setText(fixedAmount.toString())

                    activity.findViewById<TextInputEditText>(R.id.etAmount).apply {
                        isFocusable = false
                        isClickable = false
                    }
                }

                // The type token gives Gson the element type, because a generic list type is not
                // available at runtime.
                val dynamicFields = Gson().fromJson<ArrayList<LayoutConfig>>(
                    parameterJSON,
                    LayoutConfigListToken().type
                ) as ArrayList<LayoutConfig>

                // Clearing the container first means a repeated load replaces the fields instead
                // of adding a second set.
                activity.findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()

                for (index in 0 until dynamicFields.size) {
                    val field = dynamicFields[index]
                    // The root of text_input_layout is cast to TextInputLayout, so that layout
                    // must have one at its root, with an edit text inside.
                    val inflated = LayoutInflater.from(activity)
                        .inflate(R.layout.text_input_layout, null)
                    val inputLayout = inflated as TextInputLayout

                    inputLayout.setInputTint(
                        darkenColor(getPrimaryColor(), 0.2f)
                    )
                    inputLayout.hint = field.keyName

                    val editText = inputLayout.editText as TextInputEditText
                    editText.setText(field.keyValue)
                    editText.setMaxLength(field.inputLength.toInt())

                    // An inputValueType of 2 gives input type 2; every other value gives input
                    // type 1.
                    when (field.inputValueType.toInt()) {
                        2 -> editText.inputType = 2
                        else -> editText.inputType = 1
                    }

                    editText.maxLines = 1
                    editText.imeOptions = 5
                    // Puts the cursor after the prefilled keyValue, or at 0 when there is no text.
                    editText.setSelection(editText.text?.length ?: 0)

                    // Each field gets its own validator, bound to its config and its layout, which
                    // runs after every text change.
                    editText.addAfterTextChangedListener(LayoutInputValidator(field, inputLayout))
                    activity.findViewById<LinearLayout>(R.id.llCustomViews).addView(inputLayout)
                }

                // Only a value of 1 shows the email field; any other value hides it. The mobile
                // field below follows the same rule.
                if (emailNotification == 1) {
                    activity.findViewById<TextInputLayout>(R.id.tilEmail).show2()
                } else {
                    activity.findViewById<TextInputLayout>(R.id.tilEmail).hide()
                }

                if (mobileNotification == 1) {
                    activity.findViewById<TextInputLayout>(R.id.tilMobile).show2()
                } else {
                    activity.findViewById<TextInputLayout>(R.id.tilMobile).hide()
                }

                // filesJSON is parsed the same way into one FilesConfig per file the user must
                // attach.
                val fileFields = Gson().fromJson<ArrayList<FilesConfig>>(
                    filesJSON,
                    FilesConfigListType().type
                ) as ArrayList<FilesConfig>

                // Cleared before rebuilding, for the same reason as the input-field container.
                activity.findViewById<LinearLayout>(R.id.llCustomFilesView).removeAllViews()

                for (index in 0 until fileFields.size) {
                    val fileField = fileFields[index]
                    val itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.file_chooser_layout, null)
                    val root = itemView as ConstraintLayout

                    root.findViewById<MaterialTextView>(R.id.tvFile).text = fileField.keyName
                    root.findViewById<MaterialButton>(R.id.btnSelectFile).apply {
                        backgroundTintList = getPrimaryColorStateList()
                        // Each button's listener holds its own fileField, so a tap knows which
                        // file slot it fills.
                        setOnClickListener(OperatorImagePickClickListener(activity, fileField))
                    }

                    activity.findViewById<LinearLayout>(R.id.llCustomFilesView).addView(root)
                }

                activity.findViewById<SliderLayout>(R.id.slider).show2()

                if (activity.optionLabels.isNotEmpty()) {
                    // Each label is used as an image address for one center-cropped slide, which
                    // shows a progress bar while it loads.
                    for (index in activity.optionLabels.indices) {
                        val requestOptions = RequestOptions()
                            .centerCrop()
                        val sliderItem = DefaultSliderView(activity)
                        sliderItem.image(activity.optionLabels[index])
                        sliderItem.setRequestOption(requestOptions)
                        sliderItem.setProgressBarVisible(true)
                        Bundle()
                        activity.findViewById<SliderLayout>(R.id.slider).addSlider(sliderItem)
                    }
                }

                activity.findViewById<SliderLayout>(R.id.slider)
                    .setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                activity.findViewById<SliderLayout>(R.id.slider)
                    .setCustomIndicator(activity.findViewById<PagerIndicator>(R.id.indicator))
                activity.findViewById<SliderLayout>(R.id.slider)
                    .setCustomAnimation(DescriptionAnimation())
                // Each slide stays for 4000 ms, and passing false keeps the slider cycling when it
                // is touched.
                activity.findViewById<SliderLayout>(R.id.slider)
                    .setDuration(4000L)
                activity.findViewById<SliderLayout>(R.id.slider).stopCyclingWhenTouch(false)
                activity.findViewById<SliderLayout>(R.id.slider).setOnSliderClickListener(OperatorImageClickListener(activity))

                // The final amount is read-only whatever the amount type.
                activity.findViewById<TextInputEditText>(R.id.etFinalAmount).apply {
                    isFocusable = false
                    isClickable = false
                }
            }
        } else {
            activity.alertDialog(value.msg, NoOpAction3)
        }
    }
}
