package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The web-apps portal: its start URL, icon and name.
 */
@Keep
data class WApps(
    @SerializedName("wAppsURL")
    var wAppsURL: String = "",
    @SerializedName("wAppsURLIcon")
    var wAppsURLIcon: String = "",
    @SerializedName("wAppsURLIconName")
    var wAppsURLIconName: String = ""
)
