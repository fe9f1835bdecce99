package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is "CA Number", with a space, not the property name.
 */
data class InputParams(
    @SerializedName("CA Number")
    var cANumber: String = ""
)
