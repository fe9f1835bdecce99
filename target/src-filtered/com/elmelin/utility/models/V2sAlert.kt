package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A role's dashboard alert: shown as an HTML sheet when enabled.
 */
@Keep
data class V2sAlert(
    @SerializedName("isEnabled")
    var isEnabled: Boolean = false,
    @SerializedName("html")
    var html: String = ""
)
