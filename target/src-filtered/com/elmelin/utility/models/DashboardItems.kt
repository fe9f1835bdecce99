package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default, so a missing key yields an empty Services.
 */
@Keep
data class DashboardItems(
    @SerializedName("features")
    var features: Services = Services(),
    @SerializedName("services")
    var services: Services = Services(),
    @SerializedName("utilities")
    var utilities: Services = Services()
)
