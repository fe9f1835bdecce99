package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key for wApps is "waaps", not the property name.
 */
@Keep
data class Config(
    @SerializedName("ad")
    var ad: Ad = Ad(),
    @SerializedName("waaps")
    var wApps: WApps = WApps()
)
