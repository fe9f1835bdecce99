package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default, so absent keys leave URL and MSG null and status 0.
 */
data class Dmt(
    @SerializedName("URL")
    var uRL: String? = null,
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var mSG: String? = null
)
