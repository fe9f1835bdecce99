package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With no defaults, Gson bypasses the constructor, so a missing key leaves that non-null field
 * null.
 */
@Keep
data class UpiConfig(
    @SerializedName("history_url")
    val historyUrl: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("landing_url")
    val landingUrl: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("order_generate_url")
    val orderGenerateUrl: String,
    @SerializedName("salt")
    val salt: String,
    @SerializedName("status")
    val status: Int
)
