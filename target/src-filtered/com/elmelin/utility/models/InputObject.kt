package com.elmelin.utility.models

/**
 * Both fields are nullable; without SerializedName, Gson uses the property names as keys.
 */
data class InputObject(
    var key: String? = null,
    var value: String? = null,
)
