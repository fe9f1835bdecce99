package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson uses the no-arg constructor and absent keys keep these
 * values.
 */
@Keep
data class ImageConfig(
    @SerializedName("isBorder")
    var isBorder: Boolean = false,

    @SerializedName("isEnable")
    var isEnable: Boolean = false,

    @SerializedName("key")
    var key: String = "",

    @SerializedName("img_res")
    var imgRes: String = "",

    @SerializedName("text")
    var text: String = "",

    @SerializedName("isUrl")
    var isUrl: Boolean = false
)
