package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson can use the no-arg constructor. Missing keys then keep
 * defaults, such as formName "9000".
 */
@Keep
data class FormValue(
    @SerializedName("form_name")
    var formName: String = "9000",

    @SerializedName("lbl_name")
    var lblName: String = "",

    @SerializedName("lbl_type")
    var lblType: Int = 0,

    @SerializedName("lbl_value")
    var lblValue: String = ""
) : JSONConvertible
