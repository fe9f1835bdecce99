package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Lengths arrive as strings, so callers must parse them before comparing.
 */
data class BillerInputParam(
    @SerializedName("dataType")
    var dataType: String = "",
    @SerializedName("maxLength")
    var maxLength: String = "",
    @SerializedName("minLength")
    var minLength: String = "",
    @SerializedName("paramName")
    var paramName: String = ""
)
