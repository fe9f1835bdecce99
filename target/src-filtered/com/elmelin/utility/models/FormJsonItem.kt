package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * lblImp and lblType have no defaults, so there is no no-arg constructor. Gson then builds the
 * object without a constructor, and a missing string key leaves null, not "".
 */
@Keep
data class FormJsonItem(
    @SerializedName("form_name")
    var formName: String = "",

    @SerializedName("lbl_allow_file")
    var lblAllowFile: String = "",

    @SerializedName("lbl_error_msg")
    var lblErrorMsg: String = "",

    @SerializedName("lbl_imp")
    var lblImp: Int,

    @SerializedName("lbl_info")
    var lblInfo: String = "",

    @SerializedName("lbl_list_items")
    var lblListItems: String = "",

    @SerializedName("lbl_max_char")
    var lblMaxChar: String = "",

    @SerializedName("lbl_min_char")
    var lblMinChar: String = "",

    @SerializedName("lbl_name")
    var lblName: String = "",

    @SerializedName("lbl_regex")
    var lblRegex: String = "",

    @SerializedName("lbl_type")
    var lblType: Int
) : JSONConvertible
